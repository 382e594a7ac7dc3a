/*
 * Drives the calculator keypad of the recording screen key by key, and checks the display and the
 * finish key's label after each sequence. KEYS and IDS are parallel, and type maps each character
 * to its button. The first test checks entry limits and evaluation. The second checks which
 * amounts and missing categories block saving, and what amount is saved.
 */
package com.tool.ellatix.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.RecordingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.ToastUtil;

/** The calculator keys of the recording screen (BillCalculator) and the checks before saving. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest extends BillsTestBase {
    /**
     * The character at index i taps IDS[i]; '=' is the finish key, whose label shows "=" while a
     * second operand is pending. A character in neither KEYS nor '<' gives index -1 and throws.
     */
    private static final String KEYS = "0123456789.+-=";
    private static final int[] IDS = {R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix,
            R.id.tvSeven, R.id.tvEight, R.id.tvNine, R.id.tvPoint, R.id.tvAdd, R.id.tvLess, R.id.tvFinish};
    private RecordingActivity rec;

    /** Types the keys ('<' is the delete key) and returns what the display and the finish key show. */
    private String type(String keys) {
        for (char c : keys.toCharArray()) tap(rec, c == '<' ? R.id.linClear : IDS[KEYS.indexOf(c)]);
        return text(rec, R.id.tvCalculation) + " " + text(rec, R.id.tvFinish);
    }

    private String clearAndType(String keys) {
        while (!text(rec, R.id.tvCalculation).equals("0")) tap(rec, R.id.linClear);
        return type(keys);
    }

    private RecordingActivity openRecording() {
        signInNewGuest();
        return RecordingTest.open(launchMain());
    }

    @Test
    public void keysFollowTheCalculatorRules() {
        rec = openRecording();
        // An operator on 0 is ignored; entries stop at 8 digits and 2 decimals, and a second point
        // is ignored.
        assertEquals("0 完成", type("+"));
        assertEquals("5 完成", type("5"));
        assertEquals("12345678 完成", clearAndType("123456789"));
        assertEquals("1.23 完成", clearAndType("1.234"));
        assertEquals("12.00 完成", clearAndType("12.003"));
        assertEquals("5. 完成", clearAndType("5.."));
        assertEquals("12+ 完成", clearAndType("12+"));
        // A complete expression turns the finish key into "="; a new operator then evaluates it to
        // 15 without adding the operator.
        assertEquals("12+3 =", type("3"));
        assertEquals("15 完成", type("+"));
        // A new operator replaces the last one rather than being appended.
        assertEquals("5+ 完成", clearAndType("5-+"));
        assertEquals("5- 完成", type("-"));
        assertEquals("1.5+2 =", clearAndType("1.5+2"));
        // A decimal operand gives a result with two decimals: 1.5+2 = 3.50, while 3-5 = -2.
        assertEquals("3.50 完成", type("="));
        assertEquals("-2 完成", clearAndType("3-5="));
        assertEquals("-2+ 完成", type("-+"));
        assertEquals("-1 完成", type("1="));
        // "=" does nothing while the second operand is only a point.
        assertEquals("5+. 完成", clearAndType("5+.="));
        // Deleting the operand after the operator gives the finish key back its label.
        assertEquals("12+ 完成", clearAndType("12+3<"));
        assertEquals("0 完成", type("<<<"));
    }

    @Test
    public void finishRefusesNoAmountAndNoCategoryAndSavesTheFirstOperand() {
        rec = openRecording();
        // An empty entry, a lone point and a negative result (-2) are all refused with the amount
        // toast; the amount is the message that names the failing case.
        for (String amount : new String[]{"", ".", "3-5="}) {
            clearAndType(amount);
            tap(rec, R.id.tvFinish);
            assertEquals(amount, "请输入金额", ToastUtil.textView.getText().toString());
        }
        // A pending operator does not block saving; only the missing category does, and the screen
        // stays open.
        clearAndType("12+");
        tap(rec, R.id.tvFinish);
        assertEquals("请选择账单类型", ToastUtil.textView.getText().toString());
        assertFalse(rec.isFinishing());

        RecordingTest.recordExpense(rec, "餐饮");
        // With "12+" on the display, only the first operand is saved, stored as "12.00".
        assertEquals("12.00", server.bills(token).get(0).get("amount"));
    }
}
