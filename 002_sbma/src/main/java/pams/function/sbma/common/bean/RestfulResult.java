/*
 * Generic reply holder. code is a String, so callers compare it as text, and T types the data
 * payload.
 */
package pams.function.sbma.common.bean;

/**
 * sod的应答: 结果码("200"为成功)和数据
 */
public class RestfulResult<T> {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
