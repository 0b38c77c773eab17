package com.cysatec;

import java.util.LinkedList;

/**
 * A thread-safe FIFO of frames; removeHead returns null when it is empty.
 */
public class AVFrameQueue {
    /**
     * Every access holds the queue's lock, so producer and decode threads can share it.
     */
    private final LinkedList<AVFrame> frames = new LinkedList<>();

    public synchronized void addLast(AVFrame frame) {
        frames.addLast(frame);
    }

    public synchronized AVFrame removeHead() {
        // Never blocks. An empty queue gives null, so callers must poll.
        return frames.pollFirst();
    }

    public synchronized int getCount() {
        return frames.size();
    }

    public synchronized void removeAll() {
        frames.clear();
    }
}
