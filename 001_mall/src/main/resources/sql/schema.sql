-- Schema of database movie_mall (MariaDB): the sixteen tables of 001_mall and the first admin account.
-- Idempotent: loaded on every start by scripts/services.sh.

CREATE TABLE IF NOT EXISTS area_code (
    id BIGINT NOT NULL AUTO_INCREMENT,
    area_id INT NULL,
    area_name VARCHAR(255) NULL,
    pin_yin VARCHAR(255) NULL,
    area_level INT NULL,
    parent_area_id INT NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_area_id (area_id),
    KEY idx_parent_area_id (parent_area_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS banner (
    id BIGINT NOT NULL AUTO_INCREMENT,
    banner_code INT NULL,
    platform INT NULL,
    img_url VARCHAR(255) NULL,
    go_type INT NULL,
    go_url VARCHAR(255) NULL,
    app_id VARCHAR(255) NULL,
    content TEXT NULL,
    sort_no INT NULL,
    status INT NULL,
    begin_date DATETIME NULL,
    end_date DATETIME NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_banner_code (banner_code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS cinema_discount (
    id BIGINT NOT NULL AUTO_INCREMENT,
    cinema_id INT NULL,
    up_discount_rate DECIMAL(10,4) NULL,
    down_discount_rate DECIMAL(10,4) NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_cinema_id (cinema_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS cinema_info (
    id BIGINT NOT NULL AUTO_INCREMENT,
    cinema_id INT NULL,
    city_id INT NULL,
    cinema_name VARCHAR(255) NULL,
    address VARCHAR(255) NULL,
    region_name VARCHAR(255) NULL,
    latitude DECIMAL(10,6) NULL,
    longitude DECIMAL(10,6) NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_city_id (city_id),
    KEY idx_cinema_id (cinema_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS film_info (
    id BIGINT NOT NULL AUTO_INCREMENT,
    film_id INT NULL,
    city_id INT NULL,
    name VARCHAR(255) NULL,
    grade DECIMAL(10,4) NULL,
    duration INT NULL,
    publish_date DATETIME NULL,
    director VARCHAR(255) NULL,
    film_cast VARCHAR(1000) NULL,
    version_types VARCHAR(255) NULL,
    film_types VARCHAR(255) NULL,
    pic VARCHAR(255) NULL,
    show_status INT NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_city_status (city_id, show_status),
    KEY idx_film_id (film_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS film_price (
    id BIGINT NOT NULL AUTO_INCREMENT,
    show_id VARCHAR(255) NULL,
    cinema_id INT NULL,
    film_id INT NULL,
    area VARCHAR(255) NULL,
    net_price INT NULL,
    service_fee DECIMAL(10,2) NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_cinema_id (cinema_id),
    KEY idx_show_id (show_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS film_schedule (
    id BIGINT NOT NULL AUTO_INCREMENT,
    show_id VARCHAR(255) NULL,
    cinema_id INT NULL,
    film_id INT NULL,
    film_name VARCHAR(255) NULL,
    hall_name VARCHAR(255) NULL,
    show_time DATETIME NULL,
    stop_sell_time DATETIME NULL,
    duration INT NULL,
    net_price INT NULL,
    show_version_type VARCHAR(255) NULL,
    schedule_area TEXT NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_cinema_id (cinema_id),
    KEY idx_film_show_time (film_id, show_time),
    KEY idx_show_id (show_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS order_info (
    id BIGINT NOT NULL AUTO_INCREMENT,
    order_no VARCHAR(255) NULL,
    user_code VARCHAR(255) NULL,
    third_trade_no VARCHAR(255) NULL,
    platform_order_no VARCHAR(255) NULL,
    net_price DECIMAL(16,6) NULL,
    sale_price DECIMAL(16,6) NULL,
    total_net_price DECIMAL(16,6) NULL,
    coupon_id BIGINT NULL,
    coupon_amount DECIMAL(16,6) NULL,
    discount_rate DECIMAL(10,4) NULL,
    quantity INT NULL,
    total_pay_amount DECIMAL(16,6) NULL,
    order_cost DECIMAL(16,6) NULL,
    receiver_mobile VARCHAR(255) NULL,
    film_id INT NULL,
    show_id VARCHAR(255) NULL,
    film_name VARCHAR(255) NULL,
    film_pic VARCHAR(255) NULL,
    city_id INT NULL,
    city_name VARCHAR(255) NULL,
    region_name VARCHAR(255) NULL,
    cinema_address VARCHAR(255) NULL,
    cinema_id INT NULL,
    cinema_name VARCHAR(255) NULL,
    hall_name VARCHAR(255) NULL,
    area_price TEXT NULL,
    seat_area TEXT NULL,
    seat_no_list TEXT NULL,
    real_seat_no_list TEXT NULL,
    accept_change_seat INT NULL,
    ticket_code TEXT NULL,
    ticket_code_pic TEXT NULL,
    pay_time DATETIME NULL,
    place_time DATETIME NULL,
    show_time DATETIME NULL,
    end_time DATETIME NULL,
    order_status INT NULL,
    close_time DATETIME NULL,
    fail_reason VARCHAR(255) NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_order_no (order_no),
    KEY idx_user_code (user_code),
    KEY idx_status_place_time (order_status, place_time)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS order_pay_record (
    id BIGINT NOT NULL AUTO_INCREMENT,
    user_code VARCHAR(255) NULL,
    trade_no VARCHAR(255) NULL,
    third_trade_no VARCHAR(255) NULL,
    amount DECIMAL(16,6) NULL,
    trade_status INT NULL,
    code_url VARCHAR(255) NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_trade_no (trade_no)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS order_refund (
    id BIGINT NOT NULL AUTO_INCREMENT,
    order_info_id BIGINT NULL,
    order_no VARCHAR(255) NULL,
    user_code VARCHAR(255) NULL,
    refund_order_no VARCHAR(255) NULL,
    third_refund_id VARCHAR(255) NULL,
    coupon_id BIGINT NULL,
    refund_amount DECIMAL(16,6) NULL,
    refund_quantity INT NULL,
    refund_status INT NULL,
    refund_remark VARCHAR(255) NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_order_no (order_no),
    KEY idx_refund_order_no (refund_order_no)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_menu (
    id BIGINT NOT NULL AUTO_INCREMENT,
    role_id BIGINT NULL,
    model_id BIGINT NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_role_id (role_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_model (
    id BIGINT NOT NULL AUTO_INCREMENT,
    parent_id BIGINT NULL,
    model_name VARCHAR(255) NULL,
    model_url VARCHAR(255) NULL,
    sort_no INT NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_role (
    id BIGINT NOT NULL AUTO_INCREMENT,
    role_name VARCHAR(255) NULL,
    status INT NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user (
    id BIGINT NOT NULL AUTO_INCREMENT,
    user_name VARCHAR(64) NULL,
    password VARCHAR(255) NULL,
    role_id BIGINT NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    UNIQUE KEY uk_user_name (user_name)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_coupon (
    id BIGINT NOT NULL AUTO_INCREMENT,
    user_code VARCHAR(255) NULL,
    coupon_name VARCHAR(255) NULL,
    up_discount_rate DECIMAL(10,4) NULL,
    down_discount_rate DECIMAL(10,4) NULL,
    status INT NULL,
    start_time DATETIME NULL,
    end_time DATETIME NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_user_code (user_code)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_info (
    id BIGINT NOT NULL AUTO_INCREMENT,
    user_code VARCHAR(255) NULL,
    open_id VARCHAR(255) NULL,
    mobile VARCHAR(255) NULL,
    gmt_create DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    gmt_modified DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_user_code (user_code),
    KEY idx_open_id (open_id),
    KEY idx_mobile (mobile)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- First admin account: role 1 and user admin / admin123 (password stored as lowercase MD5 hex).
INSERT IGNORE INTO sys_role (id, role_name, status) VALUES (1, '超级管理员', 1);
INSERT IGNORE INTO sys_user (id, user_name, password, role_id) VALUES (1, 'admin', MD5('admin123'), 1);

-- Admin console menus (parent_id 0 = top level), all granted to role 1.
INSERT IGNORE INTO sys_model (id, parent_id, model_name, model_url, sort_no) VALUES
    (1, 0, '系统管理', '/sys', 1),
    (2, 1, '后台用户', '/sys/user', 1),
    (3, 1, '角色管理', '/sys/role', 2),
    (4, 1, '菜单管理', '/sys/menu', 3),
    (5, 0, '运营管理', '/operate', 2),
    (6, 5, 'banner管理', '/operate/banner', 1),
    (7, 0, '订单管理', '/order', 3),
    (8, 7, '订单列表', '/order/list', 1),
    (9, 0, '用户管理', '/user', 4),
    (10, 9, '小程序用户', '/user/list', 1);
INSERT IGNORE INTO sys_menu (id, role_id, model_id) VALUES
    (1, 1, 1), (2, 1, 2), (3, 1, 3), (4, 1, 4), (5, 1, 5), (6, 1, 6), (7, 1, 7), (8, 1, 8), (9, 1, 9), (10, 1, 10);
