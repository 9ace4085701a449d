#!/usr/bin/env bash
# Starts the program: the HTTP API stand-in on this machine, then the app from its launcher under
# Robolectric (StartExample), which saves the screen as target/start.png and prints the texts shown.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-18080}
mkdir -p target
java stubs/server/ApiServer.java "$PORT" > target/api-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 1 60); do (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null && break; sleep 1; done
mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false \
  -Dm8.api.url="http://127.0.0.1:$PORT/service/api/v2/"
