/*
 * Declares the DocEntity DAO; beyond the base operations it adds only findDoc, a filtered query
 * that takes a Page.
 */
package pams.function.zhengzhou.trafficpolice.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.zhengzhou.common.dao.BaseEntityDao;
import pams.function.zhengzhou.trafficpolice.entity.DocEntity;

public interface TrafficPoliceDocDao extends BaseEntityDao<DocEntity> {

    public List<DocEntity> findDoc(DocEntity doc, Page page);
}
