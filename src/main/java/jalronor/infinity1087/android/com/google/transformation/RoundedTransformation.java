/*
 * Supplies a Picasso transformation that redraws an image as a rounded rectangle inset from each
 * edge, leaving the corners and margin transparent. transform paints the source through a
 * BitmapShader onto a new ARGB_8888 bitmap of the same size and recycles the source. key() varies
 * with radius and margin, so Picasso caches each combination separately.
 */
package jalronor.infinity1087.android.com.google.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
    private final int radius;
    private final int margin;


    // radius is the corner radius
    // margin is the inset from each edge
    public RoundedTransformation(final int radius, final int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP on both axes is used because the shaded rectangle never extends past the source,
        // so no tiling is needed.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // ARGB_8888 keeps an alpha channel, which the transparent corners and margin need.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // With a 100x80 source and margin 5, the rectangle spans 5,5 to 95,75; radius is used for
        // both corner axes.
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() -
                margin, source.getHeight() - margin), radius, radius, paint);

        // Picasso expects a transformation that returns a new bitmap to recycle the input; the
        // identity check guards against recycling the returned bitmap.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // Differing parameters give distinct keys, so cached results of one radius and margin are
        // not reused for another.
        return "rounded(r=" + radius + ", m=" + margin + ")";
    }
}
