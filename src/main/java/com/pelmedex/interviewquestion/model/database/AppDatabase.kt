/*
 * Provides one Room database per process, opened on database.db, which is first copied from the
 * app's assets if no such file exists. getInstance runs the copy check on every call and then
 * builds the Room instance lazily. @Synchronized serialises both steps, so concurrent first calls
 * cannot copy or build twice. With version 5 and destructive fallback, a stored file at an older
 * version with no migration has its tables dropped and recreated empty.
 */
package com.pelmedex.interviewquestion.model.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelmedex.interviewquestion.model.database.dao.QuestionDao
import com.pelmedex.interviewquestion.model.database.entity.Questions
import java.io.File
import java.io.FileOutputStream

@Database(entities = [Questions::class], version = 5, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getQuestionDao(): QuestionDao
    companion object {

        private var instance: AppDatabase? = null
        private var dbPath: String? = null
        private val dbName = "database.db"

        // Copies the bundled database from assets on first launch.
        private fun createDataBase(context: Context) {
            val dbFile = context.getDatabasePath(dbName)
            dbPath = dbFile.path
            if (dbFile.exists()) {
                return
            } else {
                try {
                    // This creates the databases directory and an empty file, which
                    // FileOutputStream then truncates and overwrites.
                    context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)?.close()
                    copyDatabase(dbFile,context)
                }catch (e:Exception){
                    // A partial copy would pass the exists check above on every later launch.
                    dbFile.delete()
                    throw e
                }
            }

        }

        private fun copyDatabase(dbFile: File, context: Context) {
            val inputStream = context.assets.open(dbName)

            val outputStream = FileOutputStream(dbFile)

            val buffer = ByteArray(1024)
            var length = 0
            // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte
            // asset is written as 1024, 1024, then 452 bytes.
            while ((inputStream.read(buffer).also { length = it }) > 0) {
                outputStream.write(buffer, 0, length)
            }

            outputStream.flush()

            outputStream.close()
            inputStream.close()
        }

        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            // After the first launch this only reaches the exists early return.
            createDataBase(context)

            if (instance == null) {

                // The application context keeps the cached instance from holding an Activity.
                instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, dbName)
                        .fallbackToDestructiveMigration()
                        .build()
            }
            return instance!!
        }
    }
}
