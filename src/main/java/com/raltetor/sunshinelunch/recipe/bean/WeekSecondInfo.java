package com.raltetor.sunshinelunch.recipe.bean;

/**
 * Reply of the next-week menu. Nothing reads its content, so it keeps none.
 */
public class WeekSecondInfo {
}
