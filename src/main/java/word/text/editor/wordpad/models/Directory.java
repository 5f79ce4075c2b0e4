/*
 * Holds one row of the dirs table as mutable fields and carries it between Android components as a
 * Parcelable. The full constructor rebuilds a stored row, as SearchResultRow.toDirectory and
 * TemplateDao_Impl.readDirectory do. The short constructor starts a new entry that has no id yet.
 * The Parcel constructor and writeToParcel must handle the same fields in the same order, or a
 * received object gets shifted values.
 */
package word.text.editor.wordpad.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of the dirs table: a folder, or the entry that places a document in a folder. */
public class Directory implements Parcelable {
    /**
     * Private, unlike the other columns, and reached only through getId and setId; it is null
     * until a stored row supplies it or setId is called.
     */
    private Long id;
    public Long ParentId;
    public String Name;
    public String Path;
    public String DirectoryType;
    public Long DocumentId;
    public Long CreatedAt;
    public Long LastUpdatedAt;
    public Boolean IsDeleted;
    public Boolean Locked;
    public Boolean Starred;
    /**
     * These two defaults hold only for the short constructor; the full and Parcel constructors
     * overwrite them with whatever they are given, null included.
     */
    public String Role = "NONE";
    public boolean IsHidden;
    public boolean IsProtected;
    public String EntryType = "NORMAL";

    public Directory(Long id, Long parentId, String name, String path, String directoryType,
                     Long documentId, Long createdAt, Long lastUpdatedAt, Boolean isDeleted,
                     Boolean locked, Boolean starred, String role, boolean isHidden,
                     boolean isProtected, String entryType) {
        this.id = id;
        ParentId = parentId;
        Name = name;
        Path = path;
        DirectoryType = directoryType;
        DocumentId = documentId;
        CreatedAt = createdAt;
        LastUpdatedAt = lastUpdatedAt;
        IsDeleted = isDeleted;
        Locked = locked;
        Starred = starred;
        Role = role;
        IsHidden = isHidden;
        IsProtected = isProtected;
        EntryType = entryType;
    }

    /**
     * Both timestamps come from one clock read, so a new entry starts with CreatedAt equal to
     * LastUpdatedAt. The id, IsHidden and IsProtected are left at null, false and false, and Role
     * and EntryType keep "NONE" and "NORMAL".
     */
    public Directory(long parentId, String name, String path, String directoryType, Long documentId) {
        long now = System.currentTimeMillis();
        ParentId = parentId;
        Name = name;
        Path = path;
        DirectoryType = directoryType;
        DocumentId = documentId;
        CreatedAt = now;
        LastUpdatedAt = now;
        IsDeleted = false;
        Locked = false;
        Starred = false;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Boxed fields go through readValue so a null written by writeValue comes back as null rather
     * than 0 or false; the two primitive flags are read as ints.
     */
    protected Directory(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        ParentId = (Long) in.readValue(Long.class.getClassLoader());
        Name = in.readString();
        Path = in.readString();
        DirectoryType = in.readString();
        DocumentId = (Long) in.readValue(Long.class.getClassLoader());
        CreatedAt = (Long) in.readValue(Long.class.getClassLoader());
        LastUpdatedAt = (Long) in.readValue(Long.class.getClassLoader());
        IsDeleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        Locked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        Starred = (Boolean) in.readValue(Boolean.class.getClassLoader());
        Role = in.readString();
        // Any non-zero int reads as true, matching the 1 or 0 writeToParcel writes.
        IsHidden = in.readInt() != 0;
        IsProtected = in.readInt() != 0;
        EntryType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order of the Parcel constructor; a new field must be added
        // at the same position in both methods.
        dest.writeValue(id);
        dest.writeValue(ParentId);
        dest.writeString(Name);
        dest.writeString(Path);
        dest.writeString(DirectoryType);
        dest.writeValue(DocumentId);
        dest.writeValue(CreatedAt);
        dest.writeValue(LastUpdatedAt);
        dest.writeValue(IsDeleted);
        dest.writeValue(Locked);
        dest.writeValue(Starred);
        dest.writeString(Role);
        dest.writeInt(IsHidden ? 1 : 0);
        dest.writeInt(IsProtected ? 1 : 0);
        dest.writeString(EntryType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR so the platform can rebuild a Directory, or an array
     * of them, from a Parcel.
     */
    public static final Creator<Directory> CREATOR = new Creator<Directory>() {
        @Override
        public Directory createFromParcel(Parcel in) {
            return new Directory(in);
        }

        @Override
        public Directory[] newArray(int size) {
            return new Directory[size];
        }
    };
}
