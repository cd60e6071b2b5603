// Stand-in for androidx.room's runtime (not served here): the type of an auto-migration spec.
package androidx.room.migration;

public interface AutoMigrationSpec {
}
