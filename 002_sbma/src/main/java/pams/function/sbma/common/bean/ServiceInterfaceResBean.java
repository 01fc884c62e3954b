/*
 * Plain two-field bean pairing a service id with its service name, with no logic. Either field
 * stays null until it is set.
 */
package pams.function.sbma.common.bean;

/**
 * sod的drs服务
 */
public class ServiceInterfaceResBean {
    private String id;
    private String serviceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
