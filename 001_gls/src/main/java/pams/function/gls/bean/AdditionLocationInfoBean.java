/*
 * Holds a count and two location-info ids. The controller's add endpoint fills it from request
 * parameters, and the service posts it as the JSON body of the addition request.
 */
package pams.function.gls.bean;

import java.io.Serializable;

public class AdditionLocationInfoBean implements Serializable {
    /**
     * The controller rejects a null count, so when this bean reaches the service, num is always
     * set.
     */
    private Integer num;
    private String startLocationInfoId;
    private String endLocationInfoId;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getStartLocationInfoId() {
        return startLocationInfoId;
    }

    public void setStartLocationInfoId(String startLocationInfoId) {
        this.startLocationInfoId = startLocationInfoId;
    }

    public String getEndLocationInfoId() {
        return endLocationInfoId;
    }

    public void setEndLocationInfoId(String endLocationInfoId) {
        this.endLocationInfoId = endLocationInfoId;
    }
}
