/*
 * Runs the application's start-up again under Robolectric and checks two background jobs: filling
 * document summaries in an old library, and the one-time push dialog. The first test swaps the
 * app's database file for a hand-built version 1 file, clears the done flag in TinyDB and calls
 * onCreate again, then polls that flag with waitUntil. The second test feeds ids to the OneSignal
 * push subscription and watches the TinyDB flag, the main looper and the dialogs Robolectric
 * records.
 */
package word.text.editor.wordpad.database

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.utils.DbUtils

/** B6 summary backfill at start-up and the push integration check started with OneSignal. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /**
     * Both are getters, so each use reads the current application and its TinyDB instance.
     */
    private val app get() = ApplicationProvider.getApplicationContext<ApplicationClass>()
    private val tinyDB get() = ApplicationClass.getTinyDBInstance(app)

    /**
     * Polls every 20 ms for up to ten seconds, then fails with the IllegalStateException from
     * check.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun versionOneLibraryGetsItsSummariesFilledAtStart() {
        // Waits for the pass started by the test application's own start, so it has finished
        // before its database is closed and deleted.
        waitUntil { tinyDB.getBoolean("key_summaries_filled") }
        ApplicationClass.appDatabase.close()
        app.deleteDatabase(AppDatabase.NAME)
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app).name(AppDatabase.NAME)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE dirs (id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INTEGER, name TEXT, path TEXT, dir_type TEXT, doc_id INTEGER, created_at INTEGER, last_updated_at INTEGER, is_deleted INTEGER)")
                        db.execSQL("CREATE TABLE docs (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, created_at INTEGER, last_updated_at INTEGER, is_deleted INTEGER, tags TEXT, background TEXT)")
                        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, doc_id INTEGER, last_accessed INTEGER)")
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build())
        // 150 documents, so the pass has to page past its first page of 100.
        helper.writableDatabase.execSQL("WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 150) " +
            "INSERT INTO docs (id, title, content, is_deleted) SELECT i, 'Doc ' || i, '<p>Note  number <b>' || i || '</b></p>', 0 FROM n")
        // The file must be closed at version 1 before onCreate reopens it and migrates it.
        helper.close()
        // The flag comes from a version of the app that had no such pass.
        tinyDB.remove("key_summaries_filled")

        // Calling onCreate again reruns start-up, which the assertions below expect to migrate the
        // file and, with the flag gone, fill the summaries.
        app.onCreate()
        waitUntil { tinyDB.getBoolean("key_summaries_filled") }
        val first = DbUtils.GetAppDb().templateDao().GetDocumentById(1)
        // The content '<p>Note  number <b>1</b></p>' loses its tags and its double space, giving
        // "Note number 1" and a count of 3 words.
        assertEquals("Note number 1", first.PreviewText)
        assertEquals(3, first.WordCount)
        // Checking the last id shows that the second page was filled too.
        assertEquals("Note number 150", DbUtils.GetAppDb().templateDao().GetDocumentById(150).PreviewText)
    }

    @Test
    fun onlyARegisteredPushIdShowsTheIntegrationDialogOnTheNextScreen() {
        val subscription = OneSignal.getUser().pushSubscription
        val mainLooper = shadowOf(Looper.getMainLooper())
        subscription.deliverId("local-7f3a")
        // The first id queues no work on the main looper and leaves the flag unset.
        assertTrue(mainLooper.isIdle)
        assertFalse(tinyDB.getBoolean("key_push_verify_shown"))
        // The second id sets the flag synchronously, before the looper runs.
        subscription.deliverId("7f3a-registered")
        assertTrue(tinyDB.getBoolean("key_push_verify_shown"))
        // No screen is resumed yet: the dialog waits for the next one.
        mainLooper.idle()
        assertNull(ShadowDialog.getLatestDialog())
        // setup() creates, starts and resumes the activity, and the pending dialog appears on that
        // screen.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
