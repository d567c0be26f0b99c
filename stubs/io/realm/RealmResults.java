/*
 * Stand-in for Realm's query results (Realm has no build that runs on the JVM): the matching rows
 * themselves, which deleteAllFromRealm removes from the store.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    public void deleteAllFromRealm() {
        realm.delete(this);
    }
}
