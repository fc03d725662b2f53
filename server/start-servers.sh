#!/usr/bin/env bash
# Start in the background: Azurite blob (127.0.0.1:10000), parse-server (127.0.0.1:1337/parse) and the
# video-storage endpoint stand-in (127.0.0.1:3001). PIDs and logs in server/run/. Needs setup-postgres.sh first;
# installs node_modules from package-lock.json when they are missing or older than the lock file.
set -euo pipefail
cd "$(dirname "$0")"
HERE=$PWD RUN=$PWD/run
mkdir -p "$RUN/azurite-data" "$RUN/files"
lock_sum=$(sha256sum package-lock.json | cut -d' ' -f1)   # node_modules from the lock file when missing or stale
if [ "$(cat node_modules/.lock-sum 2>/dev/null)" != "$lock_sum" ]; then
  npm ci --no-audit --no-fund
  echo "$lock_sum" > node_modules/.lock-sum
fi
for url in http://127.0.0.1:10000/ http://127.0.0.1:1337/parse/health http://127.0.0.1:3001/health; do
  if curl -s -o /dev/null "$url"; then echo "something already answers on $url: run stop-servers.sh first" >&2; exit 1; fi
done
start() {  # name, then the node command; runs it with cwd=run/ so relative paths land there
  local name=$1; shift
  ( cd "$RUN" && exec node "$@" ) > "$RUN/$name.log" 2>&1 &
  echo $! > "$RUN/$name.pid"
}
wait_http() {  # name, url: until the url answers; when the process died or after 30 s, stop all and fail
  local pid; pid=$(cat "$RUN/$1.pid")
  for _ in $(seq 1 300); do
    curl -s -o /dev/null "$2" && return 0
    kill -0 "$pid" 2>/dev/null || break
    sleep 0.1
  done
  echo "$1 did not come up on $2; end of $RUN/$1.log:" >&2; tail -n 20 "$RUN/$1.log" >&2
  "$HERE/stop-servers.sh" >&2; return 1
}
start azurite "$HERE/node_modules/azurite/dist/src/blob/main.js" --blobHost 127.0.0.1 --blobPort 10000 \
  --location "$RUN/azurite-data" --disableTelemetry --silent
start parse "$HERE/parse-server.js"
start video "$HERE/../stubs/video-endpoint/server.js"
wait_http azurite http://127.0.0.1:10000/
wait_http parse http://127.0.0.1:1337/parse/health
wait_http video http://127.0.0.1:3001/health
echo "servers up: azurite pid $(cat "$RUN/azurite.pid"), parse pid $(cat "$RUN/parse.pid"), video endpoint pid $(cat "$RUN/video.pid")"
