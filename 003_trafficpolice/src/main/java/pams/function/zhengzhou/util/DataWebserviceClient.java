package pams.function.zhengzhou.util;

import xdja.hxd.wsrpc.client.wsrpcClient_new;

/**
 * The client of the provincial data service.
 */
public final class DataWebserviceClient {

    private DataWebserviceClient() {
    }

    public static wsrpcClient_new getWC() {
        return new wsrpcClient_new();
    }
}
