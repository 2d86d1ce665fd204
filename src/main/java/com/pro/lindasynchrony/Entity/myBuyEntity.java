/*
 * Maps the order history: data wraps a lists array of orders, each with number, status, type,
 * payment channel and a products list. One product shape covers both order types. Book products
 * add a bookinfo block with click count and thumbnail, while membership products leave it null, so
 * readers must branch on type or null-check bookinfo first.
 */
package com.pro.lindasynchrony.Entity;

import java.util.List;

/**
 * 我的订单 (/order/get_lists)
 */
public class myBuyEntity extends requesSuccessfulEntity {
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
            private String order_no;
            /**
             * Order status as raw text; this class does no mapping of its values.
             */
            private String order_status;
            private String type; //1会员 2单本书
            /**
             * Two payment fields: the code, whose known values are noted on OrderEntity, and a
             * separate method string.
             */
            private String payment_code;
            private String payment_method;
            /**
             * Products of this order. The getter returns the stored list itself, and an order with
             * no products key gives null, not an empty list.
             */
            private List<ProductsBean> products;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            /**
             * Type is text, so compare it with "1" or "2" using equals; "2" is the case whose
             * products carry bookinfo.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPayment_code() {
                return payment_code;
            }

            public void setPayment_code(String payment_code) {
                this.payment_code = payment_code;
            }

            public String getPayment_method() {
                return payment_method;
            }

            public void setPayment_method(String payment_method) {
                this.payment_method = payment_method;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            public static class ProductsBean {
                private String id;
                private String name;
                private String desc;
                /**
                 * Price per product as text; for example "9.9" and "0.1" sum to 10.0 only after
                 * parsing, and decimal arithmetic keeps that exact.
                 */
                private String price;
                private BookinfoBean bookinfo; //会员商品没有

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

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                /**
                 * Returns null for membership products, so calling getThumb on the result without
                 * a check throws NullPointerException.
                 */
                public BookinfoBean getBookinfo() {
                    return bookinfo;
                }

                public void setBookinfo(BookinfoBean bookinfo) {
                    this.bookinfo = bookinfo;
                }

                /**
                 * Book display data nested under a product: click count and thumbnail only, both
                 * strings.
                 */
                public static class BookinfoBean {
                    private String click_total;
                    private String thumb;

                    public String getClick_total() {
                        return click_total;
                    }

                    public void setClick_total(String click_total) {
                        this.click_total = click_total;
                    }

                    public String getThumb() {
                        return thumb;
                    }

                    public void setThumb(String thumb) {
                        this.thumb = thumb;
                    }
                }
            }
        }
    }
}
