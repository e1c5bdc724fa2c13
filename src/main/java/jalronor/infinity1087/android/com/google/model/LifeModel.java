/*
 * Carries one note entry (text, image strings, author name and id, completion and public flags, a
 * public comment and two long dates) and passes between Android components as a Parcelable.
 * writeToParcel flattens the fields and the Parcel constructor, reached through CREATOR, rebuilds
 * them, so both must use exactly the same sequence. The no-argument constructor and setters allow
 * building an instance field by field instead of through the ten-argument constructor.
 */
package jalronor.infinity1087.android.com.google.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LifeModel implements Parcelable {
    /**
     * Android uses this factory to rebuild instances from a Parcel and to allocate typed arrays;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<LifeModel> CREATOR = new Creator<LifeModel>() {
        @Override
        public LifeModel createFromParcel(Parcel in) {
            return new LifeModel(in);
        }

        @Override
        public LifeModel[] newArray(int size) {
            return new LifeModel[size];
        }
    };
    private String note;
    private String image_url;
    private String image_profile;
    private String user_name;
    private boolean isCompleted;
    private long date;
    private String user_id;
    private boolean isPublic;
    private String publicComment;
    private long publicDate;


    public String getImage_profile() {
        return image_profile;
    }

    public void setImage_profile(String image_profile) {
        this.image_profile = image_profile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    /**
     * Parameter order differs from field order: date comes before isCompleted and isPublic, and
     * user_id after them, so positional calls must follow this signature.
     */
    public LifeModel(String note, String image_url, String image_profile, String user_name, long date, boolean isCompleted, boolean isPublic, String user_id, String publicComment, long publicDate) {
        this.note = note;
        this.image_url = image_url;
        this.image_profile = image_profile;
        this.user_name = user_name;
        this.date = date;
        this.isCompleted = isCompleted;
        this.isPublic = isPublic;
        this.user_id = user_id;
        this.publicComment = publicComment;
        this.publicDate = publicDate;

    }

    public String getPublicComment() {
        return publicComment;
    }

    public void setPublicComment(String publicComment) {
        this.publicComment = publicComment;
    }

    public long getPublicDate() {
        return publicDate;
    }

    public void setPublicDate(long publicDate) {
        this.publicDate = publicDate;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public LifeModel() {

    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is six strings, then date and publicDate as longs, then the two flags as
        // bytes; moving any position here without the same move in the Parcel constructor makes
        // fields read back into the wrong slots.
        dest.writeString(this.note);
        dest.writeString(this.image_url);
        dest.writeString(this.image_profile);
        dest.writeString(this.user_name);
        dest.writeString(this.user_id);
        dest.writeString(this.publicComment);
        dest.writeLong(this.date);
        dest.writeLong(this.publicDate);
        dest.writeByte(this.isCompleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
    }

    protected LifeModel(Parcel in) {
        this.note = in.readString();
        this.image_url = in.readString();
        this.image_profile = in.readString();
        this.user_name = in.readString();
        this.user_id = in.readString();
        this.publicComment = in.readString();
        this.date = in.readLong();
        this.publicDate = in.readLong();
        // Any nonzero byte reads as true, so a flag written as 1 comes back true and 0 comes back
        // false.
        this.isCompleted = in.readByte() != 0;
        this.isPublic = in.readByte() != 0;
    }
}
