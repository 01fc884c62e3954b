/*
 * Shape of the content JSON stored in an application, holding just its data source.
 */
package pams.function.sbma.resregist.bean;

/**
 * 资源内容, 以JSON存于资源申请的content: 其数据源
 */
public class ResourceContentReqBean {
    private DataSource dataSource;

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 数据源: 名称在各资源间不可重复
     */
    public static class DataSource {
        /**
         * ResourceApplyDao.queryByDsName finds applications by searching the content text for this
         * value.
         */
        private String dsName;

        public String getDsName() {
            return dsName;
        }

        public void setDsName(String dsName) {
            this.dsName = dsName;
        }
    }
}
