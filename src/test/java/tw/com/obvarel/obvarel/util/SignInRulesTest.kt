/*
 * Checks PasswordChecker and TaiwanIdValidator with fixed inputs. rules turns the checker's result
 * map into a Triple of the length, letter and digit flags, so each case states all three at once.
 */
package tw.com.obvarel.obvarel.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The password rules the password screens show, and the ID rules the national-ID checks use. */
class SignInRulesTest {

    /**
     * A key missing from the map gives null in the Triple, which equals neither true nor false.
     */
    private fun rules(pwd: String) = PasswordChecker.checkPassword(pwd).let {
        Triple(it[PasswordChecker.CHECK_LENGTH_KEY], it[PasswordChecker.CHECK_CHAR_KEY], it[PasswordChecker.CHECK_NUMBER_KEY])
    }

    @Test
    fun passwordNeedsEightCharactersAndLettersAndDigitsWithoutRepeatsOrRuns() {
        // Eight characters, no repeated or consecutive letters, no consecutive digits: all three
        // pass.
        assertEquals(Triple(true, true, true), rules("azk13579"))
        // Seven characters: only the length fails.
        assertEquals(Triple(false, true, true), rules("azk1357"))
        // The consecutive letters ab fail the letter flag.
        assertEquals(Triple(true, false, true), rules("abk13579"))
        // The repeated a fails the letter flag.
        assertEquals(Triple(true, false, true), rules("aza13579"))
        // The consecutive digits 12 fail the digit flag.
        assertEquals(Triple(true, true, false), rules("azk12579"))
        // No digits at all fails the digit flag.
        assertEquals(Triple(true, true, false), rules("azkqwert"))
        // No letters at all fails the letter flag.
        assertEquals(Triple(true, false, true), rules("13579246"))
    }

    @Test
    fun spacesAreNeitherLettersNorRepeatedLetters() {
        // A space is not a letter, so the letter flag stays false while the length of 8 passes.
        assertEquals(Triple(true, false, true), rules("13579 24"))
        // Spaces count toward the 8 characters, and letters separated by spaces are not treated as
        // repeats.
        assertEquals(Triple(true, true, true), rules("a z 1357"))
    }

    @Test
    fun idsPassOnlyWithTheirCheckDigit() {
        assertTrue(TaiwanIdValidator.isNationalId("A123456789"))
        // Changing only the last digit makes the check fail.
        assertFalse(TaiwanIdValidator.isNationalId("A123456788"))
        // A lowercase first letter is rejected.
        assertFalse(TaiwanIdValidator.isNationalId("a123456789"))
        assertTrue(TaiwanIdValidator.isForeignId("AA00000009"))
        assertFalse(TaiwanIdValidator.isForeignId("AA00000008"))
        // A number in national-ID form does not pass as a foreign ID.
        assertFalse(TaiwanIdValidator.isForeignId("A123456789"))
        assertTrue(TaiwanIdValidator.isUnifiedBusinessNumber("04595257"))
        assertFalse(TaiwanIdValidator.isUnifiedBusinessNumber("04595258"))
    }

    @Test
    fun aBusinessNumberSumOneShortOfTenPassesOnlyWithSevenAsItsSeventhDigit() {
        assertTrue(TaiwanIdValidator.isUnifiedBusinessNumber("12345675"))
        // The same first six digits with a different seventh and eighth digit fail.
        assertFalse(TaiwanIdValidator.isUnifiedBusinessNumber("12345680"))
    }
}
