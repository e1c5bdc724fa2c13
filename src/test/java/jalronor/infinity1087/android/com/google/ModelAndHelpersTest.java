/*
 * Checks three helpers without any screen: RoundedTransformation on a solid red bitmap, LifeModel
 * written to and read back from a Parcel, and text read through ab from encoded bytes.
 */
package jalronor.infinity1087.android.com.google;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;

import jalronor.infinity1087.android.com.google.model.LifeModel;
import jalronor.infinity1087.android.com.google.transformation.RoundedTransformation;
import okhttp3.MediaType;
import okhttp3.ab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelAndHelpersTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedTransformationRoundsCornersInsideTheMargin() {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        RoundedTransformation rounded = new RoundedTransformation(20, 5);
        Bitmap out = rounded.transform(source);

        assertEquals("rounded(r=20, m=5)", rounded.key());
        // Picasso expects a transformation that returns a new bitmap to recycle its source.
        assertTrue(source.isRecycled());
        // With radius 20 and margin 5 the red shape is inset by 5 pixels. So (50, 6) is just
        // inside its top edge at y 5, and (50, 2) falls in the margin. (7, 7) is about 25.5 pixels
        // from the corner arc's centre at (25, 25), beyond the radius of 20.
        assertEquals(Color.RED, out.getPixel(50, 50));
        assertEquals(Color.RED, out.getPixel(50, 6));
        assertEquals(Color.TRANSPARENT, out.getPixel(50, 2));
        assertEquals(Color.TRANSPARENT, out.getPixel(7, 7));
    }

    @Test
    public void lifeModelSurvivesAParcel() {
        LifeModel goal = new LifeModel("note", "file:///a.jpg", "photo", "Ann", 1000, true, false, "uid", "title", 2000);
        Parcel parcel = Parcel.obtain();
        goal.writeToParcel(parcel, 0);
        // Rewinds the parcel; otherwise createFromParcel would start reading after the data just
        // written.
        parcel.setDataPosition(0);
        LifeModel copy = LifeModel.CREATOR.createFromParcel(parcel);

        // Matching these getters to the constructor arguments shows that "title" is the public
        // comment and 2000 the public date.
        assertEquals("note|file:///a.jpg|photo|Ann|uid|title", String.join("|", copy.getNote(), copy.getImage_url(),
                copy.getImage_profile(), copy.getUser_name(), copy.getUser_id(), copy.getPublicComment()));
        assertEquals(1000, copy.getDate());
        assertEquals(2000, copy.getPublicDate());
        assertTrue(copy.isCompleted());
        assertEquals(false, copy.isPublic());
    }

    @Test
    public void responseBodyReadsBytesAsTextHonouringABom() throws Exception {
        MediaType utf8 = MediaType.parse("text/plain; charset=utf-8");
        assertEquals("héllo", new BufferedReader(ab.a(utf8, "héllo".getBytes(StandardCharsets.UTF_8)).d()).readLine());

        byte[] text = "héllo".getBytes(StandardCharsets.UTF_16LE);
        // Prefixes the UTF-16LE bytes with FF FE, the UTF-16LE byte order mark, while the media
        // type still declares utf-8; the expected text stays "héllo".
        byte[] withBom = new byte[text.length + 2];
        withBom[0] = (byte) 0xFF;
        withBom[1] = (byte) 0xFE;
        System.arraycopy(text, 0, withBom, 2, text.length);
        ab body = ab.a(utf8, withBom);
        assertEquals("héllo", new BufferedReader(body.d()).readLine());
        assertTrue(body.d() == body.d());
    }
}
