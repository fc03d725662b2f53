#!/usr/bin/env bash
# Idempotent, as root: install PostgreSQL 15 (+PostGIS, only used by $nearSphere geo queries) when missing,
# start the Debian cluster 15/main, create role "parse" (not superuser) owning database "parsedb", enable postgis.
set -euo pipefail
if ! command -v pg_ctlcluster >/dev/null || ! dpkg -s postgresql-15-postgis-3 >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql postgresql-15-postgis-3
fi
pg_lsclusters -h | awk '{print $1" "$2}' | grep -qx '15 main' || pg_createcluster 15 main
pg_ctlcluster 15 main start 2>/dev/null || true      # "already running" is fine
until pg_isready -q -h 127.0.0.1 -p 5432; do sleep 0.2; done
psql_su() { (cd / && su postgres -c "psql -v ON_ERROR_STOP=1 -qAt $*"); }
[ "$(psql_su "-c \"SELECT 1 FROM pg_roles WHERE rolname='parse'\"")" = 1 ] || psql_su "-c \"CREATE ROLE parse LOGIN PASSWORD 'parsepw'\""
[ "$(psql_su "-c \"SELECT 1 FROM pg_database WHERE datname='parsedb'\"")" = 1 ] || psql_su "-c 'CREATE DATABASE parsedb OWNER parse'"
psql_su "-d parsedb -c 'CREATE EXTENSION IF NOT EXISTS postgis'"
echo "postgres ready: postgres://parse:parsepw@127.0.0.1:5432/parsedb"
