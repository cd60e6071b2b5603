/*
 * Keeps the application object in a static instance at startup and creates the alarm notification
 * channel, printing any exception instead of letting startup fail. The Room database is built
 * lazily from instance on first use.
 */
package com.pelvenor.seniorsafetyguardian

import android.app.Application

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        
        // Ensure Notification Channel exists
        try {
            com.pelvenor.seniorsafetyguardian.data.AlarmNotificationHelper.createNotificationChannel(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        lateinit var instance: MyApplication

        /**
         * Moves schema version 5 to 6 by adding a nullable mood text column to daily_health_log,
         * keeping existing rows.
         */
        val MIGRATION_5_6 = object : androidx.room.migration.Migration(5, 6) {
            override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE daily_health_log ADD COLUMN mood TEXT")
            }
        }

        val database: com.pelvenor.seniorsafetyguardian.data.AppDatabase by lazy {
            // The registered migration is used for 5 to 6. Any other version change without a path
            // drops and recreates the tables, losing their data.
            androidx.room.Room.databaseBuilder(
                instance.applicationContext,
                com.pelvenor.seniorsafetyguardian.data.AppDatabase::class.java,
                "senior-safety-db"
            )
            .addMigrations(MIGRATION_5_6)
            .fallbackToDestructiveMigration() 
            .build()
        }
    }
}
