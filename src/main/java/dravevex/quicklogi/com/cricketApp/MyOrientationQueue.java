/*
 * Keeps the most recent readings in two fixed arrays of 130 slots, one of three-value rows and one
 * of single values. Both push overloads move the same rear index, and front becomes 0 on the first
 * push and stays there. Once the last slot is used, each push shifts everything one place toward
 * the front, dropping the oldest entry, and writes the new one in the last slot.
 */
package dravevex.quicklogi.com.cricketApp;

public class MyOrientationQueue {

    int front;
    int rear;
    int orientqueuesize;
    double queue[][];
    double orientQueue[];


    public MyOrientationQueue() {
        front = -1;
        rear = -1;
       // Capacity of both arrays; isfull becomes true once rear reaches 129.
       orientqueuesize = 130 ;
        queue = new double[orientqueuesize][3];
        orientQueue = new double[orientqueuesize];
    }

    protected boolean isempty() {
        if (rear == -1)
            return true;
        else
            return false;
    }

    protected boolean isfull() {
        if (rear == orientqueuesize - 1) {
            return true;
        } else {
            return false;
        }
    }

    public void push(double[] data) {
        if (rear == -1) {
            front = 0;
            rear = 0;
            for (int i = 0; i < 3; i++) {
                queue[rear][i] = data[i];
            }
        } else if (rear + 1 >= orientqueuesize) {
            // full: shift every entry one place toward the front, then put the new one last
            for (int i = front; i != rear; ) {
                // The left index is fixed before ++i runs, so each step copies slot i+1 into slot
                // i.
                queue[i] = queue[++i];
            }
            // Here the caller's array itself becomes the last row, whereas the other branches copy
            // three values into an existing row.
            queue[rear] = data;
        } else if (rear + 1 < orientqueuesize) {
            rear++;
            for (int i = 0; i < 3; i++) {
                queue[rear][i] = data[i];
            }
        }
    }

    public void push(double data) {
        if (rear == -1) {
            front = 0;
            rear = 0;
            orientQueue[rear] = data;
        } else if (rear + 1 >= orientqueuesize) {
            // full: shift every entry one place toward the front, then put the new one last
            for (int i = front; i != rear; ) {
                orientQueue[i] = orientQueue[++i];
            }
            orientQueue[rear] = data;

        } else if (rear + 1 < orientqueuesize) {
            rear++;
            orientQueue[rear] = data;
        }
    }

}
