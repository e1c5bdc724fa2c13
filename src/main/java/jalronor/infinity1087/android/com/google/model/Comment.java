/*
 * Holds one comment's author name, profile image string, text and long date as a plain mutable
 * record, built all at once or empty and then filled through setters; @Keep stops code shrinking
 * from removing or renaming it.
 */
package jalronor.infinity1087.android.com.google.model;

import android.support.annotation.Keep;

@Keep
public class Comment {
    String user_name;
    String img_comment_profile;
    String txt_comment;


    long comment_date;


    /**
     * Arguments come as profile image, text, date, name, unlike the field order, so positional
     * callers must follow this sequence.
     */
    public Comment(String img_comment_profile, String txt_comment, long comment_date, String user_name) {
        this.img_comment_profile = img_comment_profile;
        this.txt_comment = txt_comment;
        this.comment_date = comment_date;
        this.user_name = user_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public Comment() {

    }

    public String getImg_comment_profile() {
        return img_comment_profile;
    }

    public void setImg_comment_profile(String img_comment_profile) {
        this.img_comment_profile = img_comment_profile;
    }

    public String getTxt_comment() {
        return txt_comment;
    }

    public void setTxt_comment(String txt_comment) {
        this.txt_comment = txt_comment;
    }

    public long getComment_date() {
        return comment_date;
    }

    public void setComment_date(long comment_date) {
        this.comment_date = comment_date;
    }
}
