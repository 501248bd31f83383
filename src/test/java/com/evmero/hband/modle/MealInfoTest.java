/*
 * Checks MealInfo's before-meal and after-meal glucose slots: time order, which slots count as
 * set, the low-value warning, and unit conversion. Times are minutes of the day, with -1 for
 * unset. Values are held in mmol/L whatever unit the meal shows.
 */
package com.evmero.hband.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MealInfoTest {

    /**
     * A value of 0 and a time of -1 mark a half as unset.
     */
    private static MealInfo meal(float before, int beforeTime, float after, int afterTime) {
        MealInfo meal = new MealInfo(1);
        meal.setBgBeforeMeal(before);
        meal.beforeMealTime = beforeTime;
        meal.setBgAfterMeal(after);
        meal.afterMealTime = afterTime;
        return meal;
    }

    @Test
    public void afterMealMustBeLaterUnlessATimeIsUnset() {
        assertTrue(meal(5.5f, 480, 7.5f, 540).isTimeValid());
        // An after-meal time equal to the before time fails. With the after time unset, there is
        // nothing to compare, so the check passes.
        assertFalse(meal(5.5f, 480, 7.5f, 480).isTimeValid());
        assertTrue(meal(5.5f, 480, 0, -1).isTimeValid());
    }

    @Test
    public void intactPerfectAndHalfSetSlots() {
        MealInfo empty = meal(0, -1, 0, -1);
        assertTrue(empty.isAllNotSetting());
        assertFalse(empty.isIntactMeal());
        assertFalse(empty.isHaveSettingButNotPerfectly());

        MealInfo oneSlot = meal(5.5f, 480, 0, -1);
        assertTrue(oneSlot.isIntactMeal());
        assertTrue(oneSlot.isMealInfoPerfectly());
        assertFalse(oneSlot.isAllSetting());

        // The after value is set but its time is not, so the meal counts as intact yet not
        // perfectly set.
        MealInfo valueWithoutTime = meal(5.5f, 480, 7.5f, -1);
        assertTrue(valueWithoutTime.isIntactMeal());
        assertFalse(valueWithoutTime.isMealInfoPerfectly());
        assertTrue(valueWithoutTime.isHaveSettingButNotPerfectly());
        // A time without a value also counts as set but not perfectly.
        assertTrue(meal(0, 480, 0, -1).isHaveSettingButNotPerfectly());
        assertTrue(meal(5.5f, 480, 7.5f, 540).isAllSetting());
    }

    @Test
    public void valuesBelowFourAndAHalfWarnInEitherUnit() {
        // The threshold is 4.5 mmol/L: 4.5 does not warn, while 4.4 after the meal does.
        assertFalse(meal(4.5f, 480, 0, -1).isBloodGlucoseValueWarning());
        assertTrue(meal(5.5f, 480, 4.4f, 540).isBloodGlucoseValueWarning());
        MealInfo mgdL = new MealInfo(2);
        mgdL.isUnitMmolL = false;
        // In mg/dL, 81 / 18 = 4.5 sits at the threshold and does not warn, while 80 / 18 ≈ 4.44
        // does.
        mgdL.setBgBeforeMeal(81);
        assertFalse(mgdL.isBloodGlucoseValueWarning());
        mgdL.setBgBeforeMeal(80);
        assertTrue(mgdL.isBloodGlucoseValueWarning());
    }

    @Test
    public void valuesAreKeptInMmolAndShownInTheMealsUnit() {
        MealInfo meal = new MealInfo(1);
        meal.isUnitMmolL = false;
        meal.setBgBeforeMeal(99);
        // 99 mg/dL is stored as 99 / 18 = 5.5 mmol/L and shown back as 99 while the unit is mg/dL.
        assertEquals(5.5f, meal.getBgBeforeMeal(), 0.001f);
        assertEquals("99", meal.getBgBeforeMealStr());
        meal.isUnitMmolL = true;
        assertEquals("5.5", meal.getBgBeforeMealStr());
        meal.beforeMealTime = 13 * 60 + 10;
        // 13 × 60 + 10 = 790 minutes shows as 13:10 in 24-hour form and as 01:10 PM in 12-hour
        // form.
        assertEquals("(13:10)", meal.getBeforeTime(true));
        assertEquals("(01:10 PM)", meal.getBeforeTime(false));
    }
}
