package torvolix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Byte container for {@link Shareable} objects sent between the phone and the watch. Values are
 * read back in the order they were written. Strings may be null and of any length.
 */
public final class SharedParcel {
    private final ByteArrayOutputStream bytes;
    private final DataOutputStream out;
    private final DataInputStream in;

    /**
     * An empty parcel to write into.
     */
    public SharedParcel() {
        bytes = new ByteArrayOutputStream();
        out = new DataOutputStream(bytes);
        in = null;
    }

    /**
     * A parcel to read the given bytes from.
     */
    public SharedParcel(byte[] data) {
        bytes = null;
        out = null;
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] toByteArray() {
        if (bytes == null) {
            throw new IllegalStateException("parcel is for reading");
        }
        return bytes.toByteArray();
    }

    public void writeString(String value) {
        try {
            if (value == null) {
                out.writeInt(-1);
            } else {
                byte[] data = value.getBytes(StandardCharsets.UTF_8);
                out.writeInt(data.length);
                out.write(data);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String readString() {
        try {
            int length = in.readInt();
            if (length < 0) {
                return null;
            }
            byte[] data = new byte[length];
            in.readFully(data);
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeInt(int value) {
        try {
            out.writeInt(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int readInt() {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeBoolean(boolean value) {
        try {
            out.writeBoolean(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean readBoolean() {
        try {
            return in.readBoolean();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the object with its class and version, so {@link #readShareable(ClassLoader)} can
     * rebuild it; null is allowed.
     */
    public void writeShareable(Shareable value, int flags) {
        if (value == null) {
            writeString(null);
            return;
        }
        writeString(value.getClass().getName());
        writeInt(value.getVersion());
        value.writeToSharedParcel(this, flags);
    }

    /**
     * Rebuilds an object written by {@link #writeShareable(Shareable, int)} through its class's
     * CREATOR; null if null was written.
     */
    public Shareable readShareable(ClassLoader classLoader) {
        String className = readString();
        if (className == null) {
            return null;
        }
        int version = readInt();
        try {
            Class<?> type = Class.forName(className, true, classLoader);
            Field field = type.getField("CREATOR");
            Shareable.Creator<?> creator = (Shareable.Creator<?>) field.get(null);
            return creator.createFromSharedParcel(this, version);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot read " + className, e);
        }
    }
}
