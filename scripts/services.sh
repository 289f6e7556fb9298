#!/usr/bin/env bash
# Starts MariaDB and Redis on this machine when they are not running, creates the database
# movie_mall with its user (movie / movie) and loads the schema from 001_mall (idempotent).
set -euo pipefail
here=$(cd "$(dirname "$0")/.." && pwd)

if ! mysqladmin ping -uroot --silent 2>/dev/null; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
    [ -d /var/lib/mysql/mysql ] || mysql_install_db --user=mysql --datadir=/var/lib/mysql >/dev/null
    (mysqld_safe --user=mysql --bind-address=127.0.0.1 >/dev/null 2>&1 &)
    for _ in $(seq 60); do mysqladmin ping -uroot --silent 2>/dev/null && break; sleep 1; done
fi
if ! redis-cli -p 6379 ping >/dev/null 2>&1; then
    redis-server --port 6379 --bind 127.0.0.1 --daemonize yes >/dev/null
    for _ in $(seq 30); do redis-cli -p 6379 ping >/dev/null 2>&1 && break; sleep 1; done
fi

mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS movie_mall DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'movie'@'localhost' IDENTIFIED BY 'movie';
CREATE USER IF NOT EXISTS 'movie'@'127.0.0.1' IDENTIFIED BY 'movie';
GRANT ALL ON movie_mall.* TO 'movie'@'localhost';
GRANT ALL ON movie_mall.* TO 'movie'@'127.0.0.1';
SQL
schema="$here/001_mall/src/main/resources/sql/schema.sql"
[ -f "$schema" ] && mysql -uroot movie_mall < "$schema"
echo "MariaDB (movie_mall) and Redis are up"
