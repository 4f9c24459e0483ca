/*
 * Three nested levels mirror the feed. The root lists sections (DataBeanX), each section lists
 * items (DataBean), and an item can carry lists of cards (Movies20Bean). Movies20Bean is the
 * shared card: FeatureListMovieBean pages and MovieTabBean rows use it, and MovieHomeBean2 and
 * SearchMovieDetailBean2 extend it, so a change to its fields reaches them all. Every level is
 * public fields with plain getters.
 */
package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The movie or TV feature feed: sections (banners, rows of titles, artists), each with its items.
 */
public class FeatureMovieBean {
    public List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    /** One section of the feed. */
    public static class DataBeanX {
        /**
         * Every section setting is a String, including ones with a flag-like name such as seeall
         * or moreflag. A value the answer leaves out stays null.
         */
        public String secname;
        public String info_type;
        public String data_type;
        public String name;
        public String playlist_key;
        public String seeall;
        public String seeall_value;
        public String display_type;
        public String moreflag;
        /**
         * A section's items reuse one DataBean shape, whatever kind of section holds them.
         */
        public List<DataBean> data;

        public String getSecname() {
            return secname;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getData_type() {
            return data_type;
        }

        public String getName() {
            return name;
        }

        public String getPlaylist_key() {
            return playlist_key;
        }

        public String getSeeall() {
            return seeall;
        }

        public String getSeeall_value() {
            return seeall_value;
        }

        public String getDisplay_type() {
            return display_type;
        }

        public String getMoreflag() {
            return moreflag;
        }

        public List<DataBean> getData() {
            return data;
        }

        /** One item of a section: a banner page, an artist, or the holder of a row of titles. */
        public static class DataBean {
            /**
             * id and the other text fields stay null when absent.
             */
            public String id;
            public String star_name;
            public String cover;
            public String new_conf_name;
            public String new_conf_desc;
            public String new_conf_value;
            public String new_img;
            /**
             * new_conf_type is the item's only primitive field, so an absent value reads as 0, not
             * null.
             */
            public int new_conf_type;
            /**
             * Rate, duration and publish value are kept as text, not numbers.
             */
            public String new_conf_rate;
            public String new_conf_duration;
            public String new_conf_pub;
            /**
             * Nothing here ties an item to one of these two lists. Each stays null unless set.
             */
            public List<Movies20Bean> movies_20;
            public List<Movies20Bean> tvshow_info;

            public String getId() {
                return id;
            }

            public String getStar_name() {
                return star_name;
            }

            public String getCover() {
                return cover;
            }

            public String getNew_conf_name() {
                return new_conf_name;
            }

            public String getNew_conf_desc() {
                return new_conf_desc;
            }

            public String getNew_conf_value() {
                return new_conf_value;
            }

            public String getNew_img() {
                return new_img;
            }

            public int getNew_conf_type() {
                return new_conf_type;
            }

            public String getNew_conf_rate() {
                return new_conf_rate;
            }

            public String getNew_conf_duration() {
                return new_conf_duration;
            }

            public String getNew_conf_pub() {
                return new_conf_pub;
            }

            public List<Movies20Bean> getMovies_20() {
                return movies_20;
            }

            public List<Movies20Bean> getTvshow_info() {
                return tvshow_info;
            }

            /** A movie, TV series or artist card. */
            public static class Movies20Bean {
                /**
                 * Every card field is a String, rate included, so comparing rates compares text
                 * unless the value is parsed first.
                 */
                public String id;
                public String title;
                public String cover;
                public String star_name;
                public String rate;
                public String new_flag;
                public String ss_eps;
                public String m_type;

                public String getId() {
                    return id;
                }

                /**
                 * id and rate are the only card fields with setters. The rest are read through
                 * getters or the public fields.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public String getCover() {
                    return cover;
                }

                public String getStar_name() {
                    return star_name;
                }

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public String getNew_flag() {
                    return new_flag;
                }

                public String getSs_eps() {
                    return ss_eps;
                }

                public String getM_type() {
                    return m_type;
                }
            }
        }
    }
}
