/*
 * Declares resource management operations: paged listing, lookup by id, status update, publish
 * scope replacement and insertion.
 */
package pams.function.sbma.resmanager.service;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.entity.Resource;

public interface ResourceService {

    /**
     * Open flag values; the implementation labels 0 and 1 and shows any other value as empty.
     */
    public final static int OPEN_FLAG_PRIVATE = 0 ;
    
    public final static int OPEN_FLAG_PUBLIC = 1 ;
    
    public List<ResourceBean> queryList(ResourceBean queryBean , Page page);
    
    public ResourceBean queryById(String resourceId);
    
    public void update(ResourceBean bean);
    
    public void setPublishScope(ResourceBean bean);
    
    public void addResource(Resource resource);
}
