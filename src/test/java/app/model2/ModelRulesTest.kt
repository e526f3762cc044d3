/*
 * Pins rules the app relies on: which reply codes count as success and how the reply keys map, and
 * how GateKeeperStore handles duplicates and replacement. It also checks that BaseUrlProvider
 * reads a system property, that the converter keeps null fields only for @MutatingRequest methods,
 * and how DateUtil parses and bounds dates. Tests that change global state, a system property or
 * the default time zone, restore it in finally.
 */
package app.model2

import annotations.MutatingRequest
import app.api.BaseUrlProvider
import com.google.gson.Gson
import gatekeeper.GateKeeper
import gatekeeper.GateKeeperStore
import model.DateConverterFactory
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.Retrofit
import tw.com.obvarel.obvarel.util.DateUtil
import java.util.Calendar
import java.util.TimeZone

/**
 * Rules of the reply envelope, the gate-keeper store, the base-URL setting, the Gson converter
 * choice and the date helpers.
 */
class ModelRulesTest {

    @Test
    fun replyCodeDecidesSuccessAndKeysMapToMessageAndData() {
        val gson = Gson()
        // The reply keys code, info and detail land in isSuccess, message and data.
        val ok = gson.fromJson("""{"code":200,"info":"success","detail":{"is_exist":true}}""", AccountList::class.java)
        assertTrue(ok.isSuccess)
        assertEquals("success", ok.message)
        assertTrue(ok.data.isExist)
        // 299 succeeds while 199 and 300 fail, so for these codes success is the range 200 to 299.
        assertTrue(gson.fromJson("""{"code":299}""", FourthDataPageResponse::class.java).isSuccess)
        for (code in listOf(199, 300, 426, 4002)) {
            val failed = gson.fromJson("""{"code":$code,"info":"x","detail":null}""", FourthDataPageResponse::class.java)
            assertFalse("code $code", failed.isSuccess)
            assertEquals("x", failed.message)
        }
    }

    @Test
    fun gateKeeperStoreKeepsLastDuplicateAndReplacesWholeSet() {
        val store = GateKeeperStore()
        assertNull(store.getGateKeepers("app"))
        // For the duplicate name "a", the later entry, the disabled one, is kept.
        store.setGateKeepers("app", listOf(GateKeeper("a", true), GateKeeper("b", true), GateKeeper("a", false)))
        assertEquals(setOf(GateKeeper("a", false), GateKeeper("b", true)), store.getGateKeepers("app")!!.toSet())
        // A second set under the same key replaces the whole list, and "b" does not survive.
        store.setGateKeepers("app", listOf(GateKeeper("c", true)))
        assertEquals(listOf(GateKeeper("c", true)), store.getGateKeepers("app"))
        // An unknown key gives null, not an empty list.
        assertNull(store.getGateKeepers("other"))
    }

    @Test
    fun baseUrlComesFromThePropertyAndFailsWithoutIt() {
        // This may be null; the finally block restores either the old value or its absence.
        val old = System.getProperty(BaseUrlProvider.PROPERTY)
        try {
            System.clearProperty(BaseUrlProvider.PROPERTY)
            try {
                BaseUrlProvider.getBaseUrl()
                fail("no property, no URL")
            } catch (e: IllegalStateException) {
                assertTrue(e.message!!.contains(BaseUrlProvider.PROPERTY))
            }
            System.setProperty(BaseUrlProvider.PROPERTY, "http://127.0.0.1:1234/")
            assertEquals("http://127.0.0.1:1234/", BaseUrlProvider.getBaseUrl())
        } finally {
            if (old == null) System.clearProperty(BaseUrlProvider.PROPERTY) else System.setProperty(BaseUrlProvider.PROPERTY, old)
        }
    }

    private interface Calls {
        @MutatingRequest
        fun mutating()

        fun plain()
    }

    @Test
    fun mutatingRequestsSendNullFieldsAndOthersDropThem() {
        // Retrofit needs a base URL to be built, but no request is sent; only the converter is
        // used.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        val body = NormalSettingRequest(true, null)
        fun sent(method: String): String {
            // The converter chooses its null handling from these method annotations alone, so the
            // unannotated method stands for a plain request.
            val annotations = Calls::class.java.getDeclaredMethod(method).annotations
            val converter = DateConverterFactory.create()
                .requestBodyConverter(NormalSettingRequest::class.java, arrayOf(), annotations, retrofit)!!
            @Suppress("UNCHECKED_CAST")
            val request = (converter as retrofit2.Converter<Any, okhttp3.RequestBody>).convert(body)!!
            // Writes the request body into an okio Buffer to read the JSON that would be sent.
            return Buffer().also { request.writeTo(it) }.readUtf8()
        }
        assertEquals("""{"is_expense_setting":true,"is_income_setting":null}""", sent("mutating"))
        assertEquals("""{"is_expense_setting":true}""", sent("plain"))
    }

    @Test
    fun datesRoundTripAndPeriodsEndOnTheirLastMillisecond() {
        val zone = TimeZone.getDefault()
        // A fixed zone makes day boundaries, and so the expected millisecond values, the same on
        // any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"))
        try {
            val day = DateUtil.parseDate("2024/02/29", "yyyy/MM/dd")!!
            assertEquals("2024/02/29", DateUtil.formatDate(day))
            // 2023 is not a leap year, so strict parsing refuses the date; the next line fails
            // because the text does not match the pattern.
            assertNull(DateUtil.parseDate("2023/02/29", "yyyy/MM/dd"))
            assertNull(DateUtil.parseDate("29-02-2024", "yyyy/MM/dd"))

            // Sets the calendar to 15:00 on the parsed day, inside the day, so each bound must
            // move away from it.
            val calendar = Calendar.getInstance().apply { timeInMillis = day + 15 * 3_600_000L }
            assertEquals(DateUtil.parseDate("2024/02/01", "yyyy/MM/dd"), DateUtil.monthStartMillis(calendar))
            assertEquals(DateUtil.parseDate("2024/03/01", "yyyy/MM/dd")!! - 1, DateUtil.monthEndMillis(calendar))
            assertEquals(day, DateUtil.startOfDay(calendar))
            assertEquals(day + 86_400_000L - 1, DateUtil.endOfDay(calendar))
            // The year end is the next year's start minus one millisecond.
            assertEquals(DateUtil.parseDate("2025/01/01", "yyyy/MM/dd")!! - 1, DateUtil.getYearEnd(calendar))

            // Whole calendar days, whatever the time of day at either end.
            assertEquals(1L, DateUtil.daysBetween(day + 23 * 3_600_000L, day + 25 * 3_600_000L))
            assertEquals(0L, DateUtil.daysBetween(day, day + 23 * 3_600_000L))
            // January 31 lies 29 days before February 29, so the result is negative.
            assertEquals(-29L, DateUtil.daysBetween(day, DateUtil.parseDate("2024/01/31", "yyyy/MM/dd")!!))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
