/*
 * Maps the membership product list: data wraps lists of products, each with id, name, price and
 * description as strings.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 会员商品 (/products/get_lists)
 */
public class VipListEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {
            /**
             * Product id as text; it is the only field that tells apart two products with the same
             * name.
             */
            private String id;
            private String name;
            /**
             * Price as text; for example "19.90" parses to 19.9, and a decimal type keeps such
             * values exact where double arithmetic may not.
             */
            private String price;
            private String desc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
