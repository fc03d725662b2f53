/*
 * Keeps a fixed window of the newest rows in two arrays: push(double[]) copies four values into
 * queue and push(double[], char) copies three into angleQueue. Both overloads move the same front
 * and rear indices, so pushes to either array advance one shared count. Once rear reaches the last
 * slot, each push shifts rows toward index 0, dropping the oldest.
 */
package dravevex.quicklogi.com.cricketApp;

public class MyQueue {
    /*----Fixed-size queue of the most recently received packets; once full, the oldest entry is dropped -----*/

    static int queuesize = 130;
    int front = -1, rear = -1;

    double queue[][];
    double angleQueue[][];

    public MyQueue() {
        queue = new double[queuesize][4];
        angleQueue = new double[queuesize][3];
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

    public void push(double[] angles) {
        if (rear == -1) {
            front = 0;
            rear = 0;

            // Only the first four elements are copied, and the argument must hold at least four or
            // indexing fails.
            for (int i = 0; i < 4; i++) {
                queue[rear][i] = angles[i];
            }

        } else if (rear + 1 >= queuesize) {
            // Shifting moves row references one place down, so i ends at rear; the final slot then
            // receives the caller's array itself rather than a copy of its values.
            int i = front;

            while (i != rear) {
                queue[i] = queue[i + 1];
                i++;
            }

            queue[i] = angles;

        } else if (rear + 1 < queuesize) {
            rear++;

            for (int i = 0; i < 4; i++) {
                queue[rear][i] = angles[i];
            }
        }
    }

    // pushing angle to angleQueue
    public void push(double[] angles, char c) {
        if (rear == -1) {
            front = 0;
            rear = 0;

            for (int i = 0; i < 3; i++) {
                angleQueue[rear][i] = angles[i];
            }
        } else if (rear + 1 >= queuesize) {
            int i = front;

            while (i != rear) {
                angleQueue[i] = angleQueue[i + 1];
                i++;
            }

            angleQueue[i] = angles;

        } else if (rear + 1 < queuesize) {
            rear++;

            for (int i = 0; i < 3; i++) {
                angleQueue[rear][i] = angles[i];
            }
        }
    }
}
