#!/usr/bin/env bash
# Stand-in for the app's wallpaper server: python3's http.server serves this folder (the JSON data
# and placeholder images) on 127.0.0.1:8733 while the given command runs, then stops.
# Usage: bash stubs/server/serve.sh <command> [args...]
dir=$(cd "$(dirname "$0")" && pwd)
python3 -m http.server 8733 --bind 127.0.0.1 --directory "$dir" >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 100); do
  (exec 3<>/dev/tcp/127.0.0.1/8733) 2>/dev/null && break
  sleep 0.1
done
"$@"
