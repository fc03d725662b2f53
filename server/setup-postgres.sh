#!/usr/bin/env bash
# Idempotent, as root: install PostgreSQL 15 (+PostGIS, only used by $nearSphere geo queries) and the build's
# aapt, framework-res, unzip and gcc when missing, start the Debian cluster 15/main, create role "parse" (not
# superuser) owning database "parsedb", enable postgis. The start command and .ci/run both begin here.
set -euo pipefail
missing=()
for p in aapt android-framework-res unzip gcc postgresql postgresql-15-postgis-3; do
  dpkg -s "$p" >/dev/null 2>&1 || missing+=("$p")
done
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y "${missing[@]}"
fi
pg_lsclusters -h | awk '{print $1" "$2}' | grep -qx '15 main' || pg_createcluster 15 main
pg_ctlcluster 15 main start 2>/dev/null || true      # "already running" is fine
until pg_isready -q -h 127.0.0.1 -p 5432; do sleep 0.2; done
psql_su() { (cd / && su postgres -c "psql -v ON_ERROR_STOP=1 -qAt $*"); }
[ "$(psql_su "-c \"SELECT 1 FROM pg_roles WHERE rolname='parse'\"")" = 1 ] || psql_su "-c \"CREATE ROLE parse LOGIN PASSWORD 'parsepw'\""
[ "$(psql_su "-c \"SELECT 1 FROM pg_database WHERE datname='parsedb'\"")" = 1 ] || psql_su "-c 'CREATE DATABASE parsedb OWNER parse'"
psql_su "-d parsedb -c 'CREATE EXTENSION IF NOT EXISTS postgis'"
echo "postgres ready: postgres://parse:parsepw@127.0.0.1:5432/parsedb"
