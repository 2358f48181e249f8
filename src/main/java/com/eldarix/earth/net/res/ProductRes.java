/*
 * Holds the product list behind the pay screen; each Product's id is the value PayActivity passes
 * to the order call when that row is selected.
 */
package com.eldarix.earth.net.res;

import java.util.List;

public class ProductRes {
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }

    public static class Product {
        private int id;
        private String name;
        private double price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
