/*
 * Retries the connection by queuing connect packets. It walks serverUrls five times per URL, 3 s
 * apart, and stops once connectionState is 1 or retryCount is zeroed. For example, 2 URLs give 10
 * passes: passes 0–4 use the first URL and 5–9 the second.
 */
package com.brivaza.sellerbuyer.common;

/**
 * 连接线程
 */
final class ConnectThread extends Thread {
    final ChatClient client;

    ConnectThread(ChatClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.retryCount = client.serverUrls.size() * 5;

        for (int i = 0; i < client.retryCount; i++) {
            if (client.connectionState == 1) {
                break;
            }
            /* 按顺序进行连接 */
            String url = client.serverUrls.get(i / 5);
            client.enqueue("connect_message", url);

            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
