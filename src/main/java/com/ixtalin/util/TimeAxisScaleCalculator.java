/*
 * Maps a fixed 40-minute timeline onto a given pixel width. The axis has 4 major divisions of 10
 * minutes, each split into 5 small divisions. Every method is static and derives its result from
 * the three constants and the width passed in, so a change to a constant rescales all conversions
 * together.
 */
package com.ixtalin.util;

/**
 * 时间轴刻度计算类
 * 根据需求计算时间轴四个时间段（每份10分钟）的刻度
 */
public class TimeAxisScaleCalculator {

    // 配置参数
    private static final int SCREEN_DIVIDER_NUM = 4; // 屏幕分成4段，每份为10分钟
    private static final int MINUTES_PER_DIVISION = 10; // 每份10分钟
    private static final int SMALL_DIVISIONS_PER_DIVISION = 5; // 每个大格5个小格

    /**
     * 获取总的时间范围（4个大格，共40分钟）
     * @return 总秒数
     */
    public static int getTotalTimeInSeconds() {
        return SCREEN_DIVIDER_NUM * MINUTES_PER_DIVISION * 60; // 4 * 10 * 60 = 2400秒 = 40分钟
    }

    /**
     * 获取总的小格数
     * @return 小格数
     */
    public static int getTotalSmallDivisions() {
        return SCREEN_DIVIDER_NUM * SMALL_DIVISIONS_PER_DIVISION; // 4 * 5 = 20个小格
    }

    /**
     * 计算每个小格对应的时间（秒）
     * @return 每个小格的秒数
     */
    public static int getSecondsPerSmallDivision() {
        // Integer division; 2400 / 20 divides exactly, but other constant values could truncate.
        return getTotalTimeInSeconds() / getTotalSmallDivisions(); // 2400 / 20 = 120秒 = 2分钟
    }

    /**
     * 计算每秒对应的像素宽度
     * @param screenWidth 屏幕宽度（像素）
     * @return 每秒对应的像素宽度
     */
    public static float getPixelWidthPerSecond(int screenWidth) {
        // Float division, so narrow widths still give a fractional rate, for example 1920 / 2400 =
        // 0.8 pixels per second.
        return (float) screenWidth / getTotalTimeInSeconds(); // 总像素宽度 / 总秒数
    }

    /**
     * 计算每个大格对应的像素宽度
     * @param screenWidth 屏幕宽度（像素）
     * @return 每个大格对应的像素宽度
     */
    public static float getPixelWidthPerMajorDivision(int screenWidth) {
        // At width 1920, 1920 / 4 = 480 pixels per 10-minute division.
        return (float) screenWidth / SCREEN_DIVIDER_NUM; // 总像素宽度 / 总大格数
    }

    /**
     * 计算每个小格对应的像素宽度
     * @param screenWidth 屏幕宽度（像素）
     * @return 每个小格对应的像素宽度
     */
    public static float getPixelWidthPerSmallDivision(int screenWidth) {
        // At width 1920, 1920 / 20 = 96 pixels per 2-minute small division.
        return (float) screenWidth / getTotalSmallDivisions(); // 总像素宽度 / 总小格数
    }

    /**
     * 根据时间计算对应的像素位置
     * @param seconds 时间（秒）
     * @param screenWidth 屏幕宽度（像素）
     * @return 对应的像素位置
     */
    public static float convertSecondsToPixels(int seconds, int screenWidth) {
        // At width 1920, 600 seconds gives 600 × 0.8 = 480 pixels, which is one major division.
        return seconds * getPixelWidthPerSecond(screenWidth);
    }

    /**
     * 根据像素位置计算对应的时间
     * @param pixels 像素位置
     * @param screenWidth 屏幕宽度（像素）
     * @return 对应的时间（秒）
     */
    public static int convertPixelsToSeconds(float pixels, int screenWidth) {
        // The cast truncates toward zero, so at width 1920, 481 pixels gives 601.25 and then 601
        // seconds. A width of 0 makes the divisor 0.0, and the cast then yields 0 or
        // Integer.MAX_VALUE.
        return (int) (pixels / getPixelWidthPerSecond(screenWidth));
    }

    /**
     * 计算示例：打印指定屏幕宽度下的计算结果
     */
    public static void printCalculationExample(int screenWidth) {
        System.out.println("========== 时间轴刻度计算示例 ==========");
        System.out.println("屏幕宽度：" + screenWidth + " 像素");
        System.out.println("屏幕分成：" + SCREEN_DIVIDER_NUM + " 份");
        System.out.println("每份时间：" + MINUTES_PER_DIVISION + " 分钟");
        System.out.println("每份小格数：" + SMALL_DIVISIONS_PER_DIVISION + " 个");
        System.out.println();
        // Integer division of 2400 by 60 prints 40 minutes.
        System.out.println("总时间范围：" + getTotalTimeInSeconds() + " 秒 (" + (getTotalTimeInSeconds() / 60) + " 分钟)");
        System.out.println("总小格数：" + getTotalSmallDivisions() + " 个");
        // 120 / 60 prints 2. A per-division time under 60 seconds would print 0 minutes.
        System.out.println("每个小格时间：" + getSecondsPerSmallDivision() + " 秒 (" + (getSecondsPerSmallDivision() / 60) + " 分钟)");
        System.out.println();
        System.out.println("每秒像素宽度：" + getPixelWidthPerSecond(screenWidth) + " 像素/秒");
        System.out.println("每个大格像素宽度：" + getPixelWidthPerMajorDivision(screenWidth) + " 像素");
        System.out.println("每个小格像素宽度：" + getPixelWidthPerSmallDivision(screenWidth) + " 像素");
        System.out.println("===========================================");
    }

    /**
     * 主方法，用于演示计算结果
     */
    public static void main(String[] args) {
        // 示例：1920宽度的屏幕
        printCalculationExample(1920);

        // Blank line separating the two printed examples.
        System.out.println();

        // 示例：1080宽度的屏幕
        printCalculationExample(1080);
    }
}
