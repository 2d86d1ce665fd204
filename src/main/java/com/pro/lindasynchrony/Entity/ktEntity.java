/*
 * Maps the paged book list: data gives the total page count, the offered filter attributes and a
 * lists array of books. The attribute groups are positional, since the note below fixes the first
 * as grade and the second as edition, so reading them by index breaks if the order changes. Each
 * book entry carries shelf and click-reading flags as strings.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 书籍列表 (/book/get_lists)
 */
public class ktEntity extends requesSuccessfulEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String total; //总页数
        /**
         * Read by index. If fewer than two groups arrive, get(1) throws IndexOutOfBoundsException,
         * and a missing attr leaves this null.
         */
        private List<AttrBean> attr;
        private List<ListsBean> lists;

        /**
         * Page count as text, so "3" must be parsed to 3 before comparing it with a page number;
         * null if omitted.
         */
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<AttrBean> attr) {
            this.attr = attr;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * 筛选属性: 第一组是年级, 第二组是版本
         */
        public static class AttrBean {
            /**
             * A group here lists only its values and has no attribute id field of its own.
             */
            private List<ValuesBean> values;

            public List<ValuesBean> getValues() {
                return values;
            }

            public void setValues(List<ValuesBean> values) {
                this.values = values;
            }

            public static class ValuesBean {
                /**
                 * Each choice pairs an id with its display text, both strings.
                 */
                private String id;
                private String value;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        public static class ListsBean {
            private String id; //书籍id
            private String name;
            private String thumb;
            private String click_total;
            private String is_bookrack;
            /**
             * has_click shares its name with the bookshelf flag that is tested by last character;
             * treat null as not set.
             */
            private String has_click;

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

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getClick_total() {
                return click_total;
            }

            public void setClick_total(String click_total) {
                this.click_total = click_total;
            }

            public String getIs_bookrack() {
                return is_bookrack;
            }

            public void setIs_bookrack(String is_bookrack) {
                this.is_bookrack = is_bookrack;
            }

            public String getHas_click() {
                return has_click;
            }

            public void setHas_click(String has_click) {
                this.has_click = has_click;
            }
        }
    }
}
