#!/bin/sh
# Installs and starts MariaDB, then gives iDBManager2000's defaults their database and login.
set -e
if [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mariadb -u root <<'SQL'
CREATE DATABASE IF NOT EXISTS pdfdbdemo;
ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('root');
SQL
