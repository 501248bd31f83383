/*
 * Checks UnitConvertUtil.INSTANCE: each data type converts with one factor in both directions, and
 * the display strings keep a dot as decimal separator even with a German default locale.
 */
package com.evmero.hband.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class UnitConvertUtilTest {
    private final UnitConvertUtil util = UnitConvertUtil.INSTANCE;

    @Test
    public void eachTypeUsesOneFactorBothWays() {
        assertEquals(59.48f, util.mgdL2umolL(UnitConvertUtil.DataType.URIC_ACID, 1f), 0.001f);
        assertEquals(1f, util.umolL2mgdL(UnitConvertUtil.DataType.URIC_ACID, 59.48f), 0.001f);
        // 20 mmol/L × 38.67 = 773.4 mg/dL; LDL is expected to divide by the same 38.67.
        assertEquals(773.4f, util.mmolL2mgdL(UnitConvertUtil.DataType.HDL, 20f), 0.01f);
        assertEquals(20f, util.mgdL2mmolL(UnitConvertUtil.DataType.LDL, 773.4f), 0.001f);
        assertEquals(1f, util.mgdL2mmolL(UnitConvertUtil.DataType.TAG, 88.57f), 0.001f);
        assertEquals(1771.4f, util.mmolL2mgdL_ForMax(UnitConvertUtil.DataType.TAG, 20f), 0.001f);
    }

    @Test
    public void displayStringsUseADotWhateverTheLocale() {
        Locale locale = Locale.getDefault();
        // Under German formatting a comma would appear; finally restores the previous default.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("357", util.getRealShowUricAcidValue(false, 357f));
            // true gives the mg/dL form: 357 / 59.48 ≈ 6.002 is shown as "6.00".
            assertEquals("6.00", util.getRealShowUricAcidValue(true, 357f));
            assertEquals("4.50", util.getRealShowBloodFatsValue(false, UnitConvertUtil.DataType.TCHO, 4.5f));
            assertEquals("174.0", util.getRealShowBloodFatsValue(true, UnitConvertUtil.DataType.TCHO, 4.5f));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
