package xdja.hxd.wsrpc.client;

/**
 * Stand-in for the provincial data service client. No provincial service can be reached here,
 * so an update is never sent: it fails and the error says why.
 */
public class wsrpcClient_new {
    private String error;

    public boolean executeUpdate(String xml) {
        error = "no provincial data service here";
        return false;
    }

    public String getError() {
        return error;
    }
}
