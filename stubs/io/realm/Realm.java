/*
 * Stand-in for Realm (it has no build that runs on the JVM): a small store of Serializable rows,
 * kept as copies in memory and saved to "default.realm" in the app's files folder at each commit,
 * read back at init. One lock guards it, so transactions from other threads wait their turn.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static File defaultFile;
    private static Realm defaultInstance;

    private final File file;
    private final ReentrantLock lock = new ReentrantLock();
    private List<RealmObject> rows = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(File file) {
        this.file = file;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                rows = (List<RealmObject>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    public static synchronized void init(Context context) {
        defaultFile = new File(context.getFilesDir(), "default.realm");
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultFile == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        if (defaultInstance == null || !defaultInstance.file.equals(defaultFile)) {
            defaultInstance = new Realm(defaultFile);
        }
        return defaultInstance;
    }

    public void beginTransaction() {
        lock.lock();
    }

    public void commitTransaction() {
        try {
            save();
        } finally {
            lock.unlock();
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // The commit runs even when the transaction throws, so any partial changes are saved;
            // Realm's executeTransaction instead cancels the transaction and rethrows.
            commitTransaction();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores a copy of the object, in place of the row with the same primary key if there is one.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        E copy = copy(object);
        Object key = primaryKey(copy);
        for (int i = 0; i < rows.size(); i++) {
            RealmObject row = rows.get(i);
            if (row.getClass() == copy.getClass() && Objects.equals(primaryKey(row), key)) {
                rows.set(i, copy);
                return copy;
            }
        }
        rows.add(copy);
        return copy;
    }

    List<RealmObject> rows() {
        // Queries reach the rows through this check, so findAll outside a transaction throws here,
        // whereas Realm lets queries run at any time.
        checkInTransaction();
        return rows;
    }

    void delete(List<? extends RealmObject> objects) {
        checkInTransaction();
        rows.removeIf(row -> objects.stream().anyMatch(o -> o == row));
    }

    private void checkInTransaction() {
        if (!lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Not in a transaction");
        }
    }

    private static Object primaryKey(RealmObject object) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    try {
                        field.setAccessible(true);
                        return field.get(object);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(object.getClass() + " has no @PrimaryKey");
    }

    private static <E> E copy(E object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // Models must be Serializable here or this cast throws; Realm needs no such
                // interface.
                out.writeObject((Serializable) object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (E) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot copy " + object, e);
        }
    }

    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(rows));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
