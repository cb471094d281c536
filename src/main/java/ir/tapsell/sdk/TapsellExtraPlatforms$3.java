package ir.tapsell.sdk;

/**
 * Runs nothing; posting it only adds an empty step to the main-thread queue.
 */
final class TapsellExtraPlatforms$3 implements Runnable {
                @Override
                public void run() {
                }
            }
