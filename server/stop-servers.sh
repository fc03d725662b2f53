#!/usr/bin/env bash
# Stop the servers that start-servers.sh started, by their PIDs; with --pg also stop the postgres cluster.
RUN=$(cd "$(dirname "$0")" && pwd)/run
for n in video parse azurite; do
  f="$RUN/$n.pid"; [ -f "$f" ] || continue; pid=$(cat "$f")
  if kill "$pid" 2>/dev/null; then for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done; fi
  kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
  rm -f "$f"; echo "stopped $n ($pid)"
done
if [ "${1:-}" = --pg ]; then pg_ctlcluster 15 main stop && echo "postgres 15/main stopped"; fi
true
