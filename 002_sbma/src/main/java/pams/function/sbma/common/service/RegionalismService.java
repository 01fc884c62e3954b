package pams.function.sbma.common.service;

import java.util.List;

import pams.function.sbma.common.entity.Regionalism;

/**
 * @description: 行政区划service
 */
public interface RegionalismService {

    /**
     * 全部有效的行政区划, 按编码排序
     */
    List<Regionalism> getAll();
}
