/*
 * Stand-in for Realm's base class of stored models (Realm has no build that runs on the JVM).
 */
package io.realm;

public abstract class RealmObject {
}
