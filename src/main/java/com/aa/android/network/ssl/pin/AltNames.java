/*
 * Groups a certificate's subject alternative names by Type into NameList sets and carries them
 * through an okio stream. parse walks the collection of two-element lists that
 * X509Certificate.getSubjectAlternativeNames returns, and keeps an entry only when its integer tag
 * matches a Type and its value is non-null. subject wraps parse and falls back to an empty map.
 * The stream form is an int entry count followed by each Type tag and its NameList, so the
 * BufferedSource constructor must read back exactly what writeTo wrote, in the same order.
 */
package com.aa.android.network.ssl.pin;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Set;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * alt names mapped by {@link Type} from {@link X509Certificate#getSubjectAlternativeNames()}
 */
@SuppressWarnings("WeakerAccess")
final class AltNames extends EnumMap<Type, NameList> {

    @SuppressWarnings("unused")
    AltNames(final BufferedSource source) throws IOException {
        this();
        // Reads the count first, then that many Type and NameList pairs; an unknown tag makes
        // Type.read throw IOException.
        for (int c = source.readInt(), i = 0; i < c; ++i) {
            put(Type.read(source), new NameList(source));
        }
    }

    /**
     * @param c from {@link X509Certificate#getSubjectAlternativeNames()}
     */
    @SuppressWarnings("unchecked")
    static AltNames parse(final Collection<?> c) {
        final AltNames m = new AltNames();
        for (final List<Object> e : (Collection<List<Object>>) c) {
            if (e == null || e.size() < 2) {
                continue;
            }
            // Element 0 is the general-name tag, for example 2 for DNS or 7 for IP as Type defines
            // them; tags of other kinds find no Type and are skipped below.
            final Integer key = (Integer) e.get(0);
            if (key == null) {
                continue;
            }
            Type type = null;
            for (final Type t : Type.values()) {
                if (key == t.value) {
                    type = t;
                    break;
                }
            }
            if (type == null) {
                continue;
            }
            final String value = (String) e.get(1);
            if (value == null) {
                continue;
            }
            // The set is created on first use, so several names of one type collect in insertion
            // order and duplicates are dropped.
            NameList l = m.get(type);
            if (l == null) {
                m.put(type, l = new NameList());
            }
            l.add(value);
        }
        return m;
    }

    static AltNames subject(final X509Certificate subject) {
        try {
            // A null result means the certificate has no alternative-name extension, and a parsing
            // failure is swallowed, so both cases give an empty map.
            final Collection<?> c = subject.getSubjectAlternativeNames();
            if (c != null) {
                return parse(c);
            }
        } catch (CertificateParsingException ignored) {
        }
        return new AltNames();
    }

    boolean addAll(final X509Certificate subject) {
        // Stays true only if every putAll added at least one new name; a certificate with no names
        // returns true because the loop never runs.
        boolean c = true;
        for (final Entry<Type, NameList> e : AltNames.subject(subject).entrySet()) {
            c &= putAll(e.getKey(), e.getValue());
        }
        return c;
    }

    AltNames copy() {
        return new AltNames(this);
    }

    @NonNull
    public NameList getOrEmpty(final Type key) {
        // A missing type gets a fresh NameList that is not stored, so adding to it leaves this map
        // unchanged.
        final NameList l = super.get(key);
        if (l != null) {
            return l;
        }
        return new NameList();
    }

    boolean putAll(final Type type, final NameList names) {
        NameList l = get(type);
        if (l == null) {
            put(type, l = new NameList());
        }
        return l.addAll(names);
    }

    void writeTo(final BufferedSink sink) throws IOException {
        final Set<Entry<Type, NameList>> entrySet = entrySet();
        sink.writeInt(entrySet.size());
        for (final Entry<Type, NameList> e : entrySet) {
            e.getKey().writeTo(sink);
            e.getValue().writeTo(sink);
        }
    }

    AltNames() {
        super(Type.class);
    }

    /**
     * Deep copy: each NameList is copied, so edits to the copy do not reach the source map.
     */
    private AltNames(final AltNames m) {
        this();
        for (final Entry<Type, NameList> e : m.entrySet()) {
            put(e.getKey(), e.getValue().copy());
        }
    }
}
