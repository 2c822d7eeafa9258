package com.dalnoria.integritytraining;

import com.dalnoria.integritytraining.utils.DateUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The month grids of the notes tab and the more-events screen: blank cells before the 1st, Sunday first, and days in the month. */
public class CalendarRulesTest {

    @Test
    public void gridStartsOnTheFirstsWeekdayAndEndsOnTheMonthsLastDay() {
        assertEquals(0, DateUtils.getWeekDay(2026, 2));   // 1 February 2026 is a Sunday
        assertEquals(6, DateUtils.getWeekDay(2026, 8));   // 1 August 2026 is a Saturday
        assertEquals(2, DateUtils.getWeekDay(2026, 12));  // 1 December 2026 is a Tuesday
        assertEquals(29, DateUtils.getMonthLastDay(2024, 2));
        assertEquals(28, DateUtils.getMonthLastDay(2026, 2));
        assertEquals(31, DateUtils.getMonthLastDay(2026, 12));
    }
}
