/*
 * Connects CommentActivity's annotated fields and click handlers to views in a given layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it in the
 * target. The back arrow and the post text get click listeners that call onViewClicked1 and
 * onViewClicked. Those two views are kept so unbind can detach their listeners and clear every
 * field, which can happen only once.
 */
package jalronor.infinity1087.android.com.google.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import jalronor.infinity1087.android.com.google.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View backpressView;

    private View postView;

    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout has no view with that id.
        view = Utils.findRequiredView(source, R.id.img_comment_backpress, "field 'mImgCommentBackpress' and method 'onViewClicked1'");
        target.mImgCommentBackpress = Utils.castView(view, R.id.img_comment_backpress, "field 'mImgCommentBackpress'", ImageView.class);
        backpressView = view;
        // A debouncing listener ignores a click that comes right after another, so a quick double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked1();
            }
        });
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", EditText.class);
        target.mImgProfileComment = Utils.findRequiredViewAsType(source, R.id.img_profile_comment, "field 'mImgProfileComment'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_comment_post, "field 'mTxtCommentPost' and method 'onViewClicked'");
        target.mTxtCommentPost = Utils.castView(view, R.id.txt_comment_post, "field 'mTxtCommentPost'", TextView.class);
        postView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // A second unbind call throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgCommentBackpress = null;
        target.mView = null;
        target.mEdtComment = null;
        target.mImgProfileComment = null;
        target.mTxtCommentPost = null;

        // Removing the listeners drops the views' references to the activity's handlers.
        backpressView.setOnClickListener(null);
        backpressView = null;
        postView.setOnClickListener(null);
        postView = null;
    }
}
