/*
 * Checks how BodyComponent scales raw values and which band label each level method picks, with a
 * focus on values at band edges. Raw values are whole tenths, so each is divided by 10 before a
 * band is chosen. Values outside every band give 未知.
 */
package com.evmero.hband.modle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BodyComponentTest {

    /**
     * Fills five of the fourteen constructor slots and leaves the rest 0, so each test varies one
     * value at a time.
     */
    private static BodyComponent of(int bmi, int bodyFat, int ffm, int boneMass, int basal) {
        return new BodyComponent(bmi, bodyFat, 0, ffm, 0, 0, 0, 0, 0, 0, boneMass, 0, 0, basal);
    }

    @Test
    public void rawTenthsAreCutToOneDecimal() {
        // Each raw value is divided by 10: 235 gives 23.5, 179 gives 17.9, 29 gives 2.9, and 16190
        // gives 1619.0.
        BodyComponent component = of(235, 179, 458, 29, 16190);
        assertEquals(23.5f, component.getBMI(), 0f);
        assertEquals(17.9f, component.getBodyFatRate(), 0f);
        assertEquals(2.9f, component.getBoneMass(), 0f);
        assertEquals(1619.0f, component.getBasalMetabolicRate(), 0f);
        // floatScale truncates toward zero rather than rounding: 23.56 gives 23.5 and -1.25 gives
        // -1.2.
        assertEquals(23.5f, BodyComponent.Companion.floatScale(23.56f, 1), 0f);
        assertEquals(-1.2f, BodyComponent.Companion.floatScale(-1.25f, 1), 0f);
    }

    @Test
    public void bmiBandsAndTheirEdges() {
        // 3.9 lies below the lowest band and 4.0 opens it. 1114.0 lies above the highest band.
        assertEquals("未知", of(39, 0, 0, 0, 0).getBMILevelDes());
        assertEquals("偏轻", of(40, 0, 0, 0, 0).getBMILevelDes());
        assertEquals("健康", of(185, 0, 0, 0, 0).getBMILevelDes());
        assertEquals("微胖", of(240, 0, 0, 0, 0).getBMILevelDes());
        assertEquals("超重", of(280, 0, 0, 0, 0).getBMILevelDes());
        assertEquals("未知", of(11140, 0, 0, 0, 0).getBMILevelDes());
    }

    @Test
    public void bodyFatBandsDifferBySexAndLeaveGaps() {
        // With true, 17.0 and 18.0 fall in bands but 17.5 falls in the gap between them. With
        // false the bands sit higher, and 49.0 is past the top.
        assertEquals("偏轻", of(0, 170, 0, 0, 0).getBodyFatRateLevelDes(true));
        assertEquals("未知", of(0, 175, 0, 0, 0).getBodyFatRateLevelDes(true));
        assertEquals("健康", of(0, 180, 0, 0, 0).getBodyFatRateLevelDes(true));
        assertEquals("偏轻", of(0, 250, 0, 0, 0).getBodyFatRateLevelDes(false));
        assertEquals("健康", of(0, 260, 0, 0, 0).getBodyFatRateLevelDes(false));
        assertEquals("超重", of(0, 480, 0, 0, 0).getBodyFatRateLevelDes(false));
        assertEquals("未知", of(0, 490, 0, 0, 0).getBodyFatRateLevelDes(false));
    }

    @Test
    public void lowStandardExcellentBandsIncludeTheirEdges() {
        // 45.8 and 55.9 both stay in the standard band, so both edges belong to it, and 56.0 opens
        // the next band.
        assertEquals("低", of(0, 0, 457, 0, 0).getFFMLevelDes());
        assertEquals("标准", of(0, 0, 458, 0, 0).getFFMLevelDes());
        assertEquals("标准", of(0, 0, 559, 0, 0).getFFMLevelDes());
        assertEquals("优秀", of(0, 0, 560, 0, 0).getFFMLevelDes());
        // 0.5 is below every band.
        assertEquals("未知", of(0, 0, 5, 0, 0).getFFMLevelDes());
        assertEquals("未知", of(0, 0, 0, 22, 0).getBoneMassLevelDes());
        assertEquals("低", of(0, 0, 0, 23, 0).getBoneMassLevelDes());
        assertEquals("标准", of(0, 0, 0, 37, 0).getBoneMassLevelDes());
        assertEquals("优秀", of(0, 0, 0, 48, 0).getBoneMassLevelDes());
        assertEquals("未知", of(0, 0, 0, 49, 0).getBoneMassLevelDes());
        // 1618.9 is low, while 24.9, far under it, is outside every band.
        assertEquals("低", of(0, 0, 0, 0, 16189).getBasalMetabolicRateLevelDes());
        assertEquals("优秀", of(0, 0, 0, 0, 149950).getBasalMetabolicRateLevelDes());
        assertEquals("未知", of(0, 0, 0, 0, 249).getBasalMetabolicRateLevelDes());
    }

    @Test
    public void decimalEdgesFallInTheBandTheyOpenOrClose() {
        // Each of the four nonzero values sits exactly on a band edge and lands in the band that
        // edge opens or closes. A value one step above moves into the next band.
        BodyComponent edges = new BodyComponent(0, 0, 0, 0, 681, 508, 167, 534, 0, 0, 0, 0, 0, 0);
        assertEquals("标准", edges.getMuscleRateLevelDes());
        assertEquals("标准", edges.getMuscleMassLevelDes());
        assertEquals("正常", edges.getSubcutaneousFatLevelDes());
        assertEquals("标准", edges.getBodyWaterLevelDes());
        BodyComponent above = new BodyComponent(0, 0, 0, 0, 849, 509, 168, 667, 0, 0, 0, 0, 0, 0);
        assertEquals("优秀", above.getMuscleRateLevelDes());
        assertEquals("优秀", above.getMuscleMassLevelDes());
        assertEquals("高", above.getSubcutaneousFatLevelDes());
        assertEquals("优秀", above.getBodyWaterLevelDes());
    }
}
