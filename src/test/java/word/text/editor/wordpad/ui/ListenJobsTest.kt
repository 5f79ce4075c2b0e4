/*
 * Robolectric tests for the Listen tab and the speech player. They cover listing and searching
 * documents, opening one in the player, playback, voices, speed and pitch, and the pure helpers
 * VoiceCatalog and ListenService. Documents go straight into the database through addDocument.
 * choose taps one in the list, and awaitEngine waits for a new TextToSpeech instance and wraps it
 * in Engine. Engine.connect delivers the init callback, keeps the app's progress listener and
 * swaps in one that records utterance ids. start, reach, finish and fail can then replay engine
 * events on a chosen utterance through the app's own listener. Pro state is the shared
 * Utility.PREMIUM_PURCHASE flag: it is reset before and after each test, and becomePro sets it and
 * calls NotePremiumChanged. watchPaywall swaps the activity's paywall field so that paywall
 * launches can be counted.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.models.Directory
import word.text.editor.wordpad.models.Document
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.service.listen.ListenService
import word.text.editor.wordpad.service.tts.SpeechDocumentConverter
import word.text.editor.wordpad.service.tts.SpeechPlaybackController
import word.text.editor.wordpad.service.tts.VoiceCatalog
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.paywall.NotePremiumChanged
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.ui.compose.tts.SpeechPlayerActivity
import word.text.editor.wordpad.ui.compose.tts.TAG_TTS_PITCH_SLIDER
import word.text.editor.wordpad.ui.compose.tts.TAG_TTS_PLAYER
import word.text.editor.wordpad.ui.compose.tts.TAG_TTS_PRESET_PREFIX
import word.text.editor.wordpad.ui.compose.tts.TAG_TTS_RESET
import word.text.editor.wordpad.ui.compose.tts.TAG_TTS_SCRUBBER
import word.text.editor.wordpad.ui.compose.tts.TAG_TTS_TEXT
import word.text.editor.wordpad.ui.compose.theme.WordpadMetrics
import word.text.editor.wordpad.utils.DbUtils
import word.text.editor.wordpad.utils.Utility

/** J37 pick a document on the Listen tab, J38 listen with highlighting, J39 voices, J40 speed and pitch. */
@RunWith(RobolectricTestRunner::class)
class ListenJobsTest {
    /**
     * Starts with no activity; each test launches its own through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun unpaidWithAnEngineForTheDeviceLanguage() {
        // A static flag shared by all tests, so every test starts unpaid.
        Utility.PREMIUM_PURCHASE = false
        OnboardingPreference.MarkComplete(context)
        // Makes the shadow engine report the device's default locale as available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
    }

    @After
    fun unpaid() {
        // Reset again so a test that called becomePro does not leave later tests paid.
        Utility.PREMIUM_PURCHASE = false
    }

    @Test
    fun listenTabListsNarrowsAndOpensADocument() {
        addDocument("Garden notes", sentences(3))
        addDocument("Tax letter", "<p>Pay the tax by Friday.</p>")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Listen").performClick()
            // settle is needed because the list loads on the app's executors.
            settle { shows("Garden notes") && shows("Tax letter") }
            // Uppercase with surrounding spaces; the search still finds Garden notes.
            compose.onNode(hasSetTextAction()).performTextInput("  GARDEN ")
            settle { !shows("Tax letter") }
            settle { shows("Garden notes") }
            compose.onNodeWithText("Garden notes").performClick()
            settle { compose.onAllNodes(hasTestTag(TAG_TTS_PLAYER)).fetchSemanticsNodes().isNotEmpty() }
            // The player shows the document's plain text, starting with its first paragraph.
            assertTrue(shownText().startsWith("Sentence number 1 talks about the garden"))
            settle { shows("Garden notes") }
            // The player replaces the tab bar.
            assertTrue(compose.onAllNodesWithText("Templates").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun playerSpeaksInChunksFollowsTheEngineAndPauses() {
        // 80 sentences of 10 words each: 800 words, long enough to need several chunks.
        addDocument("Garden notes", sentences(80))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithText("Listen").performClick()
            val engine = choose("Garden notes")
            val text = shownText()

            compose.onNodeWithContentDescription("Play").performClick()
            compose.waitForIdle()
            val chunks = engine.shadow.spokenTextList
            // Every chunk is at most 3,200 characters.
            assertTrue(chunks.size > 1 && chunks.all { it.length <= 3_200 })
            // Joined together, the chunks' words equal the page's words, so no word is lost, split
            // or added at a chunk boundary.
            assertEquals(text.split(Regex("\\s+")), chunks.flatMap { it.trim().split(Regex("\\s+")) })

            // The engine reports where it is; the page highlights that word.
            engine.start(0)
            // The offset of the "garden" in sentence 2, found by searching after "number 2 ".
            val garden = text.indexOf("garden", text.indexOf("number 2 "))
            // The offset is given inside utterance 0, and the assertion expects it to map onto the
            // same page offset.
            engine.reach(0, garden)
            assertEquals("$garden:garden", highlighted())
            compose.onNodeWithText("Reading").assertExists()

            compose.onNodeWithContentDescription("Pause").performClick()
            // Pause stops the engine.
            assertTrue(engine.shadow.isStopped)
            compose.onNodeWithText("Paused").assertExists()

            // A tap on the page plays from the word under the finger.
            val spokenBefore = engine.shadow.spokenTextList.size
            // A point near the top left of the text layout; the word found there must differ from
            // garden, so a jump is visible.
            val tap = Offset(2f, 2f)
            val tapped = wordStartAt(text, layout().getOffsetForPosition(tap))
            assertNotEquals(garden, tapped)
            // The page's padding lies between the node's edge and the text.
            val inset = with(compose.density) { Offset(WordpadMetrics.playerPagePadding.toPx(), WordpadMetrics.playerBodyPaddingTop.toPx()) }
            compose.onNodeWithTag(TAG_TTS_TEXT).performTouchInput { click(inset + tap) }
            compose.waitForIdle()
            // The new utterance begins at the tapped word.
            assertEquals(text.substring(tapped, tapped + 40), engine.shadow.spokenTextList[spokenBefore].take(40))
            compose.onNodeWithContentDescription("Pause").assertExists()

            // Leaving the screen pauses the reading.
            scenario.moveToState(Lifecycle.State.STARTED)
            assertTrue(engine.shadow.isStopped)
            scenario.moveToState(Lifecycle.State.RESUMED)
            // After resuming, Play shows again, so reading does not restart on its own.
            compose.onNodeWithContentDescription("Play").assertExists()

            // Back closes the player and lets the engine go.
            scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
            settle { shows("Search documents") }
            // Closing the player shuts the engine down.
            assertTrue(engine.shadow.isShutdown)
        }
    }

    @Test
    fun speechPlayerActivityReadsTheDocumentItIsGivenAndClosesOnAMissingOne() {
        val id = addDocument("Tax letter", "<p>Pay the tax by Friday.</p>")
        ActivityScenario.launch<Activity>(SpeechPlayerActivity.intent(context, id)).use {
            // null as previous accepts any existing instance as the new engine.
            val engine = awaitEngine(null)
            settle { shows("Tax letter") }
            compose.onNodeWithContentDescription("Play").performClick()
            compose.waitForIdle()
            // One short paragraph is spoken as a single chunk with its markup removed.
            assertEquals(listOf("Pay the tax by Friday."), engine.shadow.spokenTextList)
        }
        // An id that was never inserted.
        ActivityScenario.launch<Activity>(SpeechPlayerActivity.intent(context, id + 100)).use { scenario ->
            settle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("This document couldn't be found.", ShadowToast.getTextOfLatestToast())
            // Counts as finished when the activity is already destroyed; otherwise it reads
            // isFinishing.
            var finishing = true
            if (scenario.state != Lifecycle.State.DESTROYED) scenario.onActivity { finishing = it.isFinishing }
            assertTrue(finishing)
        }
    }

    @Test
    fun voicePickerOffersTheEngineVoicesAndKeepsProVoicesBehindThePaywall() {
        // Three local voices and one network voice; the picker shows three preview buttons, so the
        // network voice is left out.
        listOf(
            voice("en-us-x-iol-local", Locale.US),
            voice("en-us-x-tpf-local", Locale.US),
            voice("de-de-x-deb-local", Locale.GERMANY),
            voice("en-us-x-net-network", Locale.US, network = true),
        ).forEach(ShadowTextToSpeech::addVoice)
        addDocument("Garden notes", sentences(3))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val paywalls = watchPaywall(scenario)
            compose.onNodeWithText("Listen").performClick()
            val engine = choose("Garden notes")

            compose.onNodeWithContentDescription("Change voice").performClick()
            compose.onAllNodesWithContentDescription("Preview voice").assertCountEquals(3)
            // The German voice is listed under the OTHER LANGUAGES heading.
            assertTrue(listOf("Emma", "James", "OTHER LANGUAGES", "Anna").all(::shows))

            compose.onNodeWithText("James").performClick()
            // James is a Pro voice: choosing it opens the paywall and does not change the engine's
            // voice.
            assertEquals(1, paywalls())
            assertNotEquals("en-us-x-tpf-local", engine.voice())

            compose.onNodeWithText("Emma").performClick()
            compose.waitForIdle()
            // Emma is applied without another paywall.
            assertEquals("en-us-x-iol-local", engine.voice())
            assertEquals(1, paywalls())

            // With Pro every voice can be chosen.
            becomePro()
            compose.onNodeWithText("Anna").performClick()
            compose.waitForIdle()
            assertEquals("de-de-x-deb-local", engine.voice())
            assertEquals(1, paywalls())
        }
    }

    @Test
    fun speedAndPitchNeedProThenReachTheEngineAndResetRestoresThem() {
        addDocument("Garden notes", sentences(3))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val paywalls = watchPaywall(scenario)
            compose.onNodeWithText("Listen").performClick()
            val engine = choose("Garden notes")

            compose.onNodeWithContentDescription("Change speed and pitch").performClick()
            // Unpaid, the speed and pitch button opens the paywall and no panel appears.
            assertEquals(1, paywalls())
            assertTrue(!shows("Speed & pitch"))

            becomePro()
            compose.onNodeWithContentDescription("Change speed and pitch").performClick()
            // Preset 2 sets the rate to 150, shown as 1.5×.
            compose.onNodeWithTag(TAG_TTS_PRESET_PREFIX + 2).performClick()
            // A click at 75% along the pitch slider gives a pitch between 120 and 130.
            compose.onNodeWithTag(TAG_TTS_PITCH_SLIDER).performTouchInput { click(percentOffset(0.75f, 0.5f)) }
            compose.waitForIdle()
            assertEquals(150, engine.param("rate"))
            assertTrue(engine.param("pitch") in 120..130)
            settle { shows("1.5×") }

            // Reset brings both rate and pitch back to 100.
            compose.onNodeWithTag(TAG_TTS_RESET).performClick()
            compose.waitForIdle()
            assertEquals(100, engine.param("rate"))
            assertEquals(100, engine.param("pitch"))
            // Once Pro, the settings open no further paywall.
            assertEquals(1, paywalls())
        }
    }

    @Test
    fun skipAndSeekMoveTheReadingPlaceAndAFinishedDocumentStartsOver() {
        addDocument("Garden notes", sentences(80))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Listen").performClick()
            val engine = choose("Garden notes")
            val text = shownText()
            val second = text.indexOf("Sentence number 2 ")
            val third = text.indexOf("Sentence number 3 ")

            // Two skips forward from the start land on the start of sentence 3, and one skip back
            // returns to sentence 2.
            compose.onNodeWithContentDescription("Skip forward").performClick()
            compose.onNodeWithContentDescription("Skip forward").performClick()
            assertEquals("$third:Sentence", highlighted())
            compose.onNodeWithContentDescription("Skip back").performClick()
            assertEquals("$second:Sentence", highlighted())

            // Half way along the bar is word 400 of 800.
            compose.onNodeWithTag(TAG_TTS_SCRUBBER).performTouchInput { click(percentOffset(0.5f, 0.5f)) }
            // The start of the 401st word, counting whitespace-separated words from zero.
            val word400 = Regex("\\S+").findAll(text).elementAt(400).range.first
            assertEquals(word400, highlighted().substringBefore(':').toInt())
            settle { shows("2:40") }

            // Play goes on from there; once the engine has read the end, Play starts over.
            compose.onNodeWithContentDescription("Play").performClick()
            compose.waitForIdle()
            // Play starts speaking at the scrubbed word.
            assertEquals(text.substring(word400, word400 + 30), engine.shadow.spokenTextList[0].take(30))
            // Marks utterance 0 started, then the last utterance done: the engine has read to the
            // end.
            engine.start(0)
            engine.finish(engine.shadow.spokenTextList.size - 1)
            val spokenBefore = engine.shadow.spokenTextList.size
            compose.onNodeWithContentDescription("Play").performClick()
            compose.waitForIdle()
            // The next Play starts over from the first sentence.
            assertTrue(engine.shadow.spokenTextList[spokenBefore].startsWith("Sentence number 1 "))
        }
    }

    @Test
    fun engineFailuresAreShownAndStopPlayback() {
        addDocument("Garden notes", sentences(3))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Listen").performClick()
            // connect = false, so the test can deliver ERROR to the init callback itself.
            val broken = choose("Garden notes", connect = false)
            broken.connect(TextToSpeech.ERROR)
            settle { shows("Text-to-speech isn't available on this device.") }
            // With no engine available, Play has no click action.
            compose.onNodeWithContentDescription("Play").assertHasNoClickAction()

            compose.onNodeWithContentDescription("Back").performClick()
            // Passing the broken instance makes awaitEngine wait for the engine created when the
            // document is reopened.
            val engine = choose("Garden notes", previous = broken.tts)
            compose.onNodeWithContentDescription("Play").performClick()
            compose.waitForIdle()
            // An error on the first utterance shows a message and returns the player to Play.
            engine.fail(0)
            settle { shows("Playback stopped because of an error.") }
            compose.onNodeWithContentDescription("Play").assertExists()
        }
    }

    @Test
    fun checklistIsReadItemByItemAndAnEmptyDocumentHasNothingToRead() {
        // A checklist: Milk is done and has the sub-item Oat; Bread is not done.
        val items = """{"v":1,"items":[{"id":"a","text":"Milk","done":true,"items":[""" +
            """{"id":"b","text":"Oat","done":false,"items":[]}]},{"id":"c","text":"Bread","done":false,"items":[]}]}"""
        val root = ApplicationClass.rootDirectory
        // Inserted through the DAO directly, because addDocument always uses the STANDARD type.
        DbUtils.GetAppDb().documentEntryDao().Create(Document("Groceries", items, null, "LIST", "JSON"),
            Directory(root.id, "Groceries", "/Groceries", "DOCUMENT", null), null)
        addDocument("Blank", "<p> </p>")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Listen").performClick()
            choose("Groceries")
            // One line per item, each prefixed Completed. or Not completed.; a nested item also
            // gets Subitem. before that.
            assertEquals("Completed. Milk\nSubitem. Not completed. Oat\nNot completed. Bread", shownText())

            compose.onNodeWithContentDescription("Back").performClick()
            // previous = null accepts the last created instance, whether or not it is new.
            choose("Blank", previous = null)
            // A paragraph holding only a space counts as empty.
            settle { shows("This document has no text to read aloud.") }
            compose.onNodeWithContentDescription("Play").assertHasNoClickAction()
        }
    }

    @Test
    fun listLeavesOutDeletedHiddenAndTemplateEntriesAndSearchIgnoresCaseAndSpaces() {
        val older = addDocument("Older plan", "<p>a</p>", updatedAt = 1_000)
        addDocument("Newer plan", "<p>b</p>", updatedAt = 2_000)
        // The change hook edits the rows before they are inserted: one document deleted, one entry
        // hidden, one entry a template.
        addDocument("Deleted plan", "<p>c</p>") { document, _ -> document.IsDeleted = true }
        val hidden = addDocument("Hidden plan", "<p>d</p>") { _, entry -> entry.IsHidden = true }
        addDocument("Template plan", "<p>e</p>") { _, entry -> entry.EntryType = "TEMPLATE" }

        val dao = DbUtils.GetAppDb().ttsDocumentDao()
        val rows = dao.GetAvailableDocuments()
        // Only the newer and older plans are listed, newest first; the filter drops the other
        // seeded entries.
        assertEquals(listOf("Newer plan", "Older plan"), rows.map { it.Title }.filter { it.endsWith(" plan") })
        // Listing leaves out the text; a hidden entry can still be opened by id.
        assertEquals("", rows.first { it.DocumentId == older }.Content)
        // GetDocument by id returns the hidden entry's content.
        assertEquals("<p>d</p>", dao.GetDocument(hidden)?.Content)
        // The query is trimmed and compared without case.
        assertEquals(listOf("Newer plan"), ListenService.BuildSync(rows, "  NEWER ").map { it.Title })
        // A blank query filters nothing out.
        assertTrue(ListenService.BuildSync(rows, "   ").size >= 2)
    }

    @Test
    fun voiceCatalogOffersInstalledOfflineVoicesDeviceLanguageFirstWithFriendlyNames() {
        val voices = setOf(
            voice("en-us-x-tpf-local", Locale.US),
            voice("en-us-x-iol-local", Locale.US),
            voice("en-US-language", Locale.US),
            voice("en-gb-x-gba-local", Locale.UK),
            voice("en-au-x-afa-local", Locale("en", "AU")),
            voice("en-au-x-afb-local", Locale("en", "AU")),
            voice("en-au-x-afc-local", Locale("en", "AU")),
            voice("fr-FR-language", Locale.FRANCE),
            voice("de-de-x-deb-local", Locale("deu", "DEU")),
            voice("de-de-x-net-network", Locale.GERMANY, network = true),
            voice("es-es-x-eea-local", Locale("es", "ES"), features = setOf(TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED)),
        )
        // Built with US English as the device locale.
        val options = VoiceCatalog.Build(context, voices, Locale.US)
        // US voices come first, then other English regions, then other languages. The en-US alias,
        // the network voice and the not-installed voice are dropped, while fr-FR-language is kept.
        assertEquals(
            listOf("en-us-x-iol-local", "en-us-x-tpf-local", "en-au-x-afa-local", "en-au-x-afb-local",
                "en-au-x-afc-local", "en-gb-x-gba-local", "fr-FR-language", "de-de-x-deb-local"),
            options.map { it.Id })
        // The en-GB voice gets the fallback name "Voice 6", after its place in the list.
        assertEquals(listOf("Emma", "James", "Olivia", "Henry", "Grace", "Voice 6", "Camille", "Anna"), options.map { it.Name })
        assertEquals(listOf("United States", "United Kingdom", "French (France)", "German (Germany)"),
            listOf(options[0], options[5], options[6], options[7]).map { it.Accent })
        // British English counts as the primary language, and French does not.
        assertEquals(listOf(true, false), listOf(options[5], options[6]).map { it.IsPrimaryLanguage })
        // The three-letter "deu" locale is reported as the tag "de".
        assertEquals("de", options[7].LanguageTag)
    }

    @Test
    fun voiceForALanguagePrefersItsCountryAndANamedVoice() {
        val us = voice("en-us-x-iol-local", Locale.US, quality = Voice.QUALITY_VERY_HIGH)
        val ukAlias = voice("en-GB-language", Locale.UK)
        val uk = voice("en-gb-x-gba-local", Locale.UK)
        val german = voice("de-de-x-deb-local", Locale("deu", "DEU"))
        // The UK alias is picked when it is the only UK voice; once a concrete UK voice exists,
        // that one is picked instead.
        assertEquals(ukAlias, VoiceCatalog.ForLanguage(setOf(us, ukAlias, german), Locale.UK))
        assertEquals(uk, VoiceCatalog.ForLanguage(setOf(us, ukAlias, uk, german), Locale.UK))
        // For plain English the US voice is chosen, and a language with no voice gives null.
        assertEquals(us, VoiceCatalog.ForLanguage(setOf(us, ukAlias, uk), Locale.ENGLISH))
        assertEquals(german, VoiceCatalog.ForLanguage(setOf(us, german), Locale.GERMAN))
        assertNull(VoiceCatalog.ForLanguage(setOf(us, german), Locale.JAPANESE))
        assertEquals(uk, VoiceCatalog.ConcreteFor(setOf(us, ukAlias, uk), Locale.UK))
        // The old code "iw" and the tag "he-IL" count as the same language.
        assertTrue(VoiceCatalog.SameLanguage(Locale("iw"), Locale.forLanguageTag("he-IL")))
    }

    @Test
    fun aDocumentInAnotherLanguageBorrowsItsVoiceAndTheReadersVoiceComesBack() {
        listOf(voice("en-us-x-iol-local", Locale.US), voice("de-de-x-deb-local", Locale("deu", "DEU")))
            .forEach(ShadowTextToSpeech::addVoice)
        // A controller built without any activity, with a listener that ignores every event.
        val controller = SpeechPlaybackController(context, object : SpeechPlaybackController.Listener {
            override fun OnReady(ready: Boolean) {}
            override fun OnPlaying(playing: Boolean) {}
            override fun OnPosition(charOffset: Int, wordIndex: Int) {}
            override fun OnError(stringRes: Int) {}
        })
        // Connects the engine instance the controller created.
        val engine = awaitEngine(null)
        controller.SetVoice("en-us-x-iol-local")
        // No Austrian voice exists, so German text borrows the German voice; an empty tag, or
        // another kind of English, keeps the reader's own US voice.
        controller.SetDocument(SpeechDocumentConverter.FromText("Guten Tag."), "de-AT")
        assertEquals("de-de-x-deb-local", engine.voice())
        controller.SetDocument(SpeechDocumentConverter.FromText("Good day."), "")
        assertEquals("en-us-x-iol-local", engine.voice())
        controller.SetDocument(SpeechDocumentConverter.FromText("Good day."), "en-GB")
        assertEquals("en-us-x-iol-local", engine.voice())
        // Releases the engine at the end of the test.
        controller.Shutdown()
    }

    /** Robolectric's TextToSpeech is the engine; the test connects it and reports its progress. */
    private inner class Engine(val tts: TextToSpeech) {
        /**
         * Gives the test the spoken text, the stopped and shutdown flags, and the current voice.
         */
        val shadow = shadowOf(tts)
        /**
         * The app's own progress listener; it is set only by a successful connect, so the
         * reporting methods throw before one.
         */
        private lateinit var app: UtteranceProgressListener
        /** Ids of the utterances handed to the engine, in the order of spokenTextList. */
        private val utterances = mutableListOf<String>()

        fun connect(status: Int = TextToSpeech.SUCCESS) {
            // Delivers the init status to the listener the app registered.
            shadow.onInitListener.onInit(status)
            if (status == TextToSpeech.SUCCESS) {
                // Kept before being replaced, so events can still reach the app.
                app = shadow.utteranceProgressListener
                // The shadow reports each utterance started and done at once; keep those reports
                // so the test says how far the engine got.
                tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(id: String) { utterances += id }
                    override fun onDone(id: String) {}
                    @Deprecated("Deprecated in Java")
                    override fun onError(id: String) {}
                })
            }
            // Lets the UI show the engine's new state before the test goes on.
            compose.waitForIdle()
        }

        /**
         * The index is the position in spokenTextList; utterances maps it to the id the app gave
         * that chunk.
         */
        fun start(index: Int) = report { app.onStart(utterances[index]) }
        /**
         * A one-character range starting at offset inside that utterance.
         */
        fun reach(index: Int, offset: Int) = report { app.onRangeStart(utterances[index], offset, offset + 1, 0) }
        fun finish(index: Int) = report { app.onDone(utterances[index]) }
        @Suppress("DEPRECATION")
        fun fail(index: Int) = report { app.onError(utterances[index]) }
        fun voice(): String? = shadow.currentVoice?.name
        /**
         * Reads the engine's private mParams bundle; getInt gives 0 for a missing key.
         */
        fun param(key: String): Int = ReflectionHelpers.getField<Bundle>(tts, "mParams").getInt(key)

        /**
         * Idles the main looper first so pending work such as queued speak calls has run and
         * recorded its ids; afterwards the UI settles.
         */
        private fun report(event: () -> Unit) {
            shadowOf(Looper.getMainLooper()).idle()
            event()
            compose.waitForIdle()
        }
    }

    /** What a purchase does: the flag, and every Pro gate looks again. */
    private fun becomePro() {
        Utility.PREMIUM_PURCHASE = true
        NotePremiumChanged()
    }

    private fun addDocument(
        title: String,
        html: String,
        updatedAt: Long? = null,
        change: (Document, Directory) -> Unit = { _, _ -> },
    ): Long {
        // Always a STANDARD document; LastUpdatedAt changes only when updatedAt is given.
        val document = Document(title, html, null, "STANDARD")
        updatedAt?.let { document.LastUpdatedAt = it }
        val entry = Directory(ApplicationClass.rootDirectory.id, title, "/$title", "DOCUMENT", null)
        // Runs before the insert, so the changes are stored.
        change(document, entry)
        // Returns the id of the document row, not of its entry.
        return DbUtils.GetAppDb().documentEntryDao().Create(document, entry, null).DocumentId
    }

    /**
     * Each sentence is its own paragraph of exactly 10 words.
     */
    private fun sentences(count: Int) =
        (1..count).joinToString("") { "<p>Sentence number $it talks about the garden and the rain.</p>" }

    private fun voice(
        name: String,
        locale: Locale,
        quality: Int = Voice.QUALITY_NORMAL,
        network: Boolean = false,
        features: Set<String> = emptySet(),
    ) = Voice(name, locale, quality, Voice.LATENCY_NORMAL, network, features)

    /** Opens a listed document in the player and connects the engine it starts. */
    private fun choose(
        title: String,
        connect: Boolean = true,
        previous: TextToSpeech? = ShadowTextToSpeech.getLastTextToSpeechInstance(),
    ): Engine {
        settle { shows(title) }
        compose.onNodeWithText(title).performClick()
        return awaitEngine(previous, connect)
    }

    private fun awaitEngine(previous: TextToSpeech?, connect: Boolean = true): Engine {
        // Compared by identity: the wait ends only once an instance other than previous exists.
        settle { ShadowTextToSpeech.getLastTextToSpeechInstance().let { it != null && it !== previous } }
        // When connect is true, the wrapper is connected before it is returned.
        return Engine(ShadowTextToSpeech.getLastTextToSpeechInstance()).also { if (connect) it.connect() }
    }

    /** Counts the paywalls the activity opens (the RevenueCat stand-in shows none). */
    private fun watchPaywall(scenario: ActivityScenario<*>): () -> Int {
        // Captured by the launcher's callback and by the returned counter.
        var opened = 0
        // Replaces the activity's private paywall field with a launcher that only counts.
        scenario.onActivity { activity ->
            activity.javaClass.getDeclaredField("paywall").apply { isAccessible = true }
                .set(activity, PaywallLauncher(activity as ComponentActivity) { opened++ })
        }
        return {
            // Idles the main looper first so queued paywall requests are counted.
            shadowOf(Looper.getMainLooper()).idle()
            opened
        }
    }

    /** Runs the main looper and the UI until [done], for work that crosses the app's executors. */
    private fun settle(done: () -> Boolean) = ScreenText.settle(compose, "the screen", 5, done)

    /**
     * True when at least one node shows the text.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun shownText(): String =
        compose.onNodeWithTag(TAG_TTS_TEXT).fetchSemanticsNode().config[SemanticsProperties.Text][0].text

    private fun layout(): TextLayoutResult {
        val layouts = mutableListOf<TextLayoutResult>()
        // The semantics action fills the list with the page's current text layout.
        compose.onNodeWithTag(TAG_TTS_TEXT).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts[0]
    }

    /** "offset:word" of the highlighted word on the reading page, or "" when none is. */
    private fun highlighted(): String {
        compose.waitForIdle()
        val text = compose.onNodeWithTag(TAG_TTS_TEXT).fetchSemanticsNode().config[SemanticsProperties.Text][0]
        // The highlight is the only span with a set background; if there are none, or more than
        // one, the result is "".
        val span = text.spanStyles.singleOrNull { it.item.background != Color.Unspecified } ?: return ""
        // For example "123:garden" when the word at offset 123 is highlighted.
        return "${span.start}:" + text.text.substring(span.start, span.end)
    }

    /** The start of the word at [offset], or of the next word when it falls between words. */
    private fun wordStartAt(text: String, offset: Int): Int {
        val words = Regex("\\S+").findAll(text).toList()
        // For "ab cd" and offset 2, the space, the first word whose last index is at least 2 is
        // "cd", so 3 is returned; an offset past the end gives the last word.
        return (words.firstOrNull { it.range.last >= offset } ?: words.last()).range.first
    }
}
