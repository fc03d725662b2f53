/*
 * Holds the last three RSSI readings, dropping the oldest once full, and averages them. Until
 * three values are pushed, rear stays below 2 and the average stays 0.
 */
package dravevex.quicklogi.com.cricketApp;

public class MyRSSIThresholdQueue {

    private int front = -1;
    private int rear = -1;

    private int queuesize = 3;
    double queue[];

    public MyRSSIThresholdQueue() {
        queue = new double[queuesize];
    }

    protected boolean isempty() {
        if (rear == -1) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean isfull() {
        if (rear == queuesize - 1) {
            return true;
        } else {
            return false;
        }
    }

    public void push(double rssiVal) {
        if (rear == -1) {
            front = 0;
            rear = 0;

            queue[rear] = rssiVal;

        } else if (rear + 1 >= queuesize) {
            // Full case: values slide one slot toward index 0, the oldest falls off, and the new
            // reading takes the last slot.
            int i = front;

            while (i != rear) {
                queue[i] = queue[i + 1];
                i++;
            }

            queue[i] = rssiVal;

        } else if (rear + 1 < queuesize) {
            rear++;

            queue[rear] = rssiVal;
        }
    }

    // Average of the queued values; 0 until the queue has been filled
    public int getRSSIAvg() {

        int sum = 0;
        int i = 0;

        if (rear + 1 >= queuesize) {
            while (i < queuesize) {
                // The compound assignment truncates each running sum to int: -60.5, -61, -62 gives
                // -60, -121, -183, and -183 / 3 returns -61.
                sum += queue[i];
                i++;
            }
        }
        return sum / queuesize;

    }

}
