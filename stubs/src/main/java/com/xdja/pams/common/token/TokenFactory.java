package com.xdja.pams.common.token;

import com.xdja.pams.login.entity.Operator;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

import stubs.platform.PlatformData;

/**
 * Stand-in for the platform's sign-in: sign-in itself is not rebuilt. Each token of the
 * platform data ("tokens": token to person id) is an operator signed in as that person; the
 * value of the "operator" cookie is such a token.
 */
@Component
public class TokenFactory {

    public Map<String, Operator> getOperator() {
        Map<String, Operator> operators = new HashMap<>();
        for (Map.Entry<String, Object> token : PlatformData.get().getJSONObject("tokens").entrySet()) {
            Operator operator = new Operator();
            operator.setPerson(PlatformData.person("id", (String) token.getValue()));
            operators.put(token.getKey(), operator);
        }
        return operators;
    }
}
